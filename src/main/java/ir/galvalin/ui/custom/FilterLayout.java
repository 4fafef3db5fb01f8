/*
 * Filter row that inflates a layout with a title, a value text and a clear icon, filled in from
 * XML attributes. setHint shows a chosen value with the clear icon, or falls back to the default
 * hint with the icon hidden.
 */
package ir.galvalin.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.galvalin.R;

public class FilterLayout extends LinearLayout {

    @BindView(R.id.title) protected TextView titleView;
    @BindView(R.id.filter_value) protected TextView filterValueView;
    @BindView(R.id.clear_filter) protected ImageView clearFilter;

    private String defaultHint;
    private String title;

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the default hint and the title by position in the styleable array, then recycles
        // the array even if reading fails.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FilterLayout);
        try {
            defaultHint = ta.getString(0);
            title = ta.getString(1);
        } finally {
            ta.recycle();
        }

        // Must run after the attributes are read, because init writes the title and hint into the
        // views.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.linear_layout_filter, this);

        // Binding has to follow inflation, because the views only exist once the layout has been
        // inflated into this view.
        ButterKnife.bind(this);

        titleView.setText(title);
        filterValueView.setText(defaultHint);
    }

    public void setHint(String hint) {
        // The hint must not be null. An empty string restores the default hint and hides the clear
        // icon.
        if(hint.isEmpty()) {
            filterValueView.setText(defaultHint);
            clearFilter.setVisibility(GONE);
        } else {
            filterValueView.setText(hint);
            clearFilter.setVisibility(VISIBLE);
        }
    }
}
