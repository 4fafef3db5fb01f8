/*
 * Shows a list of themes, each row giving a theme's name and a pluralized count of its
 * discussions, and reports a tapped row's theme to an optional listener. The adapter keeps the
 * list reference it is given rather than copying it, and getThemes returns that same list.
 */
package ir.galvalin.bike.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.app.Application;
import ir.galvalin.bike.models.ThemeWithTopicCount;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.ArrayList;

public class ChooseThemeAdapter extends RecyclerView.Adapter<ChooseThemeAdapter.ViewHolder> {
    private final ArrayList<ThemeWithTopicCount> themes;
    private final ThemeClickListener themeClickListener;

    public ChooseThemeAdapter(ArrayList<ThemeWithTopicCount> themes, ThemeClickListener themeClickListener) {
        this.themes = themes;
        this.themeClickListener = themeClickListener;
    }

    /**
     * Package-private; returns the stored list itself, not a copy.
     */
    ArrayList<ThemeWithTopicCount> getThemes() {
        return themes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_type_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ThemeWithTopicCount theme = themes.get(position);

        holder.themeName.setText(theme.getTheme().getName());
        // getQuantityString picks the plural form from the count and also formats the count into
        // the text, which is why it is passed twice; with count 1 the "one" form is chosen where
        // the locale has one.
        holder.topicsCount.setText(Application.getContext().getResources().getQuantityString(R.plurals.pl_discussion_with_count, theme.getCount(), theme.getCount()));

        // A new listener on every bind replaces the one left on a recycled row, so a tap reports
        // the theme now shown in that row.
        holder.themeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored, as in a dialog rebuilt from its arguments.
                if (themeClickListener != null)
                    themeClickListener.onThemeFromDialogClick(theme.getTheme());
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return themes.size();
    }

    /**
     * Fields are protected so the view binding in this package can assign them.
     */
    public class ViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.theme_root)
        protected View themeRoot;

        @BindView(R.id.theme_name)
        protected TextView themeName;

        @BindView(R.id.topics_count)
        protected TextView topicsCount;


        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives only the tapped row's Theme, not its discussion count.
     */
    public interface ThemeClickListener {
        void onThemeFromDialogClick(Theme theme);
    }
}
