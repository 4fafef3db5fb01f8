/*
 * Row view for one specification item. It inflates a layout with name and value text views. The
 * name is shown after passing through StringUtils.addSemicolon and addSpace, and the value comes
 * from getValueWithUnit. When a non-empty search query is given, each text that contains the query
 * gets its first occurrence styled bold and blue. Both constructors finish by calling init, so the
 * item and query must be assigned before it.
 */
package ir.galvalin.specifications.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.galvalin.R;
import ir.galvalin.api.entities.Specification;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.utils.StringUtils;

public class Item extends LinearLayout {
    @BindView(R.id.name)
    protected TextView name;

    @BindView(R.id.value)
    protected TextView value;

    private final Specification.Item item;
    /**
     * Stays null with the two-argument constructor, in which case init shows plain text.
     */
    private String searchQuery;

    public Item(@NonNull Context context, @NonNull Specification.Item item) {
        super(context);
        this.item = item;
        init();
    }

    public Item(@NonNull Context context, @NonNull Specification.Item item ,@NonNull String searchQuery) {
        super(context);
        this.item = item;
        // Assigned before init, because init reads it to decide on highlighting.
        this.searchQuery = searchQuery;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_model_specification, this);
        // Binding must follow inflation; the required name and value views are looked up in the
        // inflated layout and are missing before it.
        ButterKnife.bind(this);
        name.setMovementMethod(new LinkTouchMovementMethod());
        value.setMovementMethod(new LinkTouchMovementMethod());
        String nameOfItem = StringUtils.addSpace(StringUtils.addSemicolon(item.getName()));
        String valueOfItem = item.getValueWithUnit();
        if (searchQuery != null && !searchQuery.isEmpty()) {
            // Matching runs on the displayed strings, not on the raw name and value that the model
            // filter checks. Text added by the decorations and by getValueWithUnit therefore also
            // counts.
            if (StringUtils.caseInsensetiveIndexOf(nameOfItem, searchQuery) >= 0)
                name.setText(setSpannable(nameOfItem));
            else
                name.setText(nameOfItem);
            if (StringUtils.caseInsensetiveIndexOf(valueOfItem, searchQuery) >= 0)
                value.setText(setSpannable(valueOfItem));
            else
                value.setText(valueOfItem);
        }else {
            name.setText(nameOfItem);
            value.setText(valueOfItem);
        }
    }

    /**
     * Wraps the whole string and marks the range from the match index to index plus query length.
     * For example, "Engine: " with query "gin" found at 2 gets bold blue on characters 2 to 5.
     */
    private Spannable setSpannable(String item) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(item);
        int indexOf = StringUtils.caseInsensetiveIndexOf(item, searchQuery);
        if (indexOf >= 0 && searchQuery.length() + indexOf >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    indexOf, searchQuery.length() + indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The color is read from the application's resources, not from this view's context.
            spannable.setSpan(new ForegroundColorSpan(
                            Application.getContext().getResources().getColor(R.color.blue)) ,
                    indexOf, searchQuery.length() + indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

}
