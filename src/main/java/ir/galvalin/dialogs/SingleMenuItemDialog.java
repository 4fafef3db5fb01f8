/*
 * A dialog that shows one tappable menu entry; tapping it closes the dialog and then runs the
 * caller's click listener, if one was given.
 */
package ir.galvalin.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;

public class SingleMenuItemDialog extends BaseDialogFragment {
    @BindView(R.id.menu_item)
    protected TextView menuItem;

    private View.OnClickListener onClickListener = null;
    private String menuItemName;

    /**
     * Only the title goes into the arguments, while the listener is held in a field, so a
     * system-recreated instance has no listener and a tap only dismisses.
     */
    public static SingleMenuItemDialog getInstance(String title, View.OnClickListener onClickListener) {
        SingleMenuItemDialog instance = new SingleMenuItemDialog();
        instance.onClickListener = onClickListener;
        instance.menuItemName = title;
        Bundle args = new Bundle();
        args.putString("menu_item_name", title);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void setupView() {
        super.setupView();

        // When arguments exist, the saved title replaces whatever the field held.
        if (getArguments() != null) {
            menuItemName = getArguments().getString("menu_item_name");
        }
        menuItem.setText(menuItemName);
        menuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the listener fires while the dialog is already closing.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_single_menu_item;
    }
}
