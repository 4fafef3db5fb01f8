/*
 * Shows a list of themes as checkable rows and reports a tapped theme to one listener. The dialog
 * creates it with its theme list and registers itself through setThemeClickListener. Each bind
 * fills a row from the theme at that position and attaches a click handler that passes that theme
 * on.
 */
package ir.galvalin.feed.topics.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.viewholders.CheckViewHolder;

import java.util.List;

public class ChooseTopicThemeAdapter extends RecyclerView.Adapter<CheckViewHolder> {

    private ThemeClickListener themeClickListener;

    /**
     * لیست دسته بندی ها
     */
    private final List<Theme> themes;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it reach getItemCount and
     * binding, though RecyclerView redraws only after a notify call.
     */
    public ChooseTopicThemeAdapter(List<Theme> themes) {
        this.themes = themes;
    }

    /**
     * @param themeClickListener تعیین رویداد کلیک
     */
    public void setThemeClickListener(ThemeClickListener themeClickListener) {
        this.themeClickListener = themeClickListener;
    }

    /**
     * @param root     بدنه منبع
     * @param viewType نوع منبع
     * @return نگهدارنده منبع
     */
    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        View view = LayoutInflater.from(root.getContext())
                .inflate(R.layout.item_theme, root, false);
        return new CheckViewHolder(view);
    }

    /**
     * @param viewHolder نگهدارنده منبع
     * @param position   موقعیت منبع
     */
    @Override
    public void onBindViewHolder(final CheckViewHolder viewHolder, int position) {
        final Theme theme = themes.get(position);
        Binder.bindCheckItem(theme.getSearchName(), theme.isChecked(), viewHolder);
        // Holders are recycled, so the handler is replaced on every bind, and the captured theme
        // is always the one bound last to this row.
        viewHolder.getLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (themeClickListener != null)
                    themeClickListener.onThemeClick(theme);
            }
        });
    }

    /**
     * @return سایز لیست
     */
    @Override
    public int getItemCount() {
        return themes.size();
    }

    public interface ThemeClickListener {

        void onThemeClick(Theme theme);

    }
}
