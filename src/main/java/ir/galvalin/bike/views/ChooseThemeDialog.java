package ir.galvalin.bike.views;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.bike.models.ThemeWithTopicCount;
import ir.galvalin.dialogs.BaseDialogFragment;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.VerticalItemDecorator;

import java.util.ArrayList;

/**
 * Dialog listing themes for one type; the caller supplies both the adapter and the title. The
 * themes and the title are kept in the arguments; a recreated dialog lists them without a listener,
 * so its rows then do nothing.
 */
public class ChooseThemeDialog extends BaseDialogFragment {
    private static final String ARG_THEMES = "themes";
    private static final String ARG_TITLE = "title";

    @BindView(R.id.title)
    protected TextView titleView;

    @BindView(R.id.list)
    protected RecyclerView list;

    private ChooseThemeAdapter adapter;
    private String title;

    public static ChooseThemeDialog getInstance(ChooseThemeAdapter adapter, String title) {
        ChooseThemeDialog dialog = new ChooseThemeDialog();
        dialog.adapter = adapter;
        dialog.title = title;
        Bundle args = new Bundle();
        args.putString(ARG_THEMES, Application.getGson().toJson(adapter.getThemes()));
        args.putString(ARG_TITLE, title);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_theme;
    }

    @Override
    public void setupView() {
        if (adapter == null && getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            adapter = new ChooseThemeAdapter(Application.getGson().fromJson(getArguments().getString(ARG_THEMES),
                    new TypeToken<ArrayList<ThemeWithTopicCount>>() {}.getType()), null);
        }
        // title is the format argument of themes_about_type.
        titleView.setText(Application.getContext().getResources().getString(R.string.themes_about_type, title));
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        // The adapter passed to getInstance is used as is; a recreated dialog uses the one built
        // above.
        list.setAdapter(adapter);
        list.addItemDecoration(new VerticalItemDecorator(Color.WHITE));
    }
}
