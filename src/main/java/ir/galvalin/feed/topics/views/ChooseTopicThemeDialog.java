/*
 * Shows the theme list in a dialog and hands the chosen theme back to the fragment that opened it.
 * setupView builds the adapter with this dialog as its click listener, and a tap sends the theme
 * id back and closes the dialog.
 */
package ir.galvalin.feed.topics.views;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicThemeDialog extends BaseDialogFragment implements ChooseTopicThemeAdapter.ThemeClickListener {

    @BindView(R.id.list)
    protected RecyclerView list;

    /**
     * setThemes must run before setupView; otherwise the adapter gets an empty list.
     */
    private List<Theme> themes;

    /**
     * تنظیم نما
     */
    @Override
    public void setupView() {
        // Falls back to an empty list so the adapter is never given null.
        if (themes == null) {
            themes = new ArrayList<>();
        }
        ChooseTopicThemeAdapter adapter = new ChooseTopicThemeAdapter(themes);
        adapter.setThemeClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(adapter);
    }

    /**
     * @return شناسه لایه
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_topic_theme;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    @Override
    public void onThemeClick(Theme theme) {
        Intent intent = new Intent();
        intent.putExtra("CHOOSE_THEME_ID_CODE", theme.getThemeId());
        // Calls the target fragment's onActivityResult directly with result code 0 and the id
        // under CHOOSE_THEME_ID_CODE, so setTargetFragment must have been called before the dialog
        // is shown.
        getTargetFragment().onActivityResult(getTargetRequestCode(), 0, intent);
        dismiss();
    }
}
