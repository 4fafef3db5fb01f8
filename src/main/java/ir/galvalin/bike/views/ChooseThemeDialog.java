package ir.galvalin.bike.views;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.BaseDialogFragment;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.VerticalItemDecorator;

/**
 * Dialog listing themes for one type; the caller supplies both the adapter and the title.
 */
public class ChooseThemeDialog extends BaseDialogFragment {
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

        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_theme;
    }

    @Override
    public void setupView() {
        // title is the format argument of themes_about_type.
        titleView.setText(Application.getContext().getResources().getString(R.string.themes_about_type, title));
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        // The adapter passed to getInstance is used as is.
        list.setAdapter(adapter);
        list.addItemDecoration(new VerticalItemDecorator(Color.WHITE));
    }
}
