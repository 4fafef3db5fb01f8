/*
 * Dialog with two tappable text items. getInstance stores both labels in the fragment arguments
 * but keeps both click listeners only in fields. setupView restores the labels from the arguments
 * and then wires each item to dismiss the dialog and call its listener.
 */
package ir.galvalin.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;

public class DoubleMenuItemDialog extends BaseDialogFragment {

    @BindView(R.id.menu_item1)
    protected TextView menuItem1;

    @BindView(R.id.menu_item2)
    protected TextView menuItem2;

    /**
     * The labels are saved under these argument keys so they survive when the fragment is
     * recreated.
     */
    private static final String ARG_MENU_ITEM_NAME1 = "menu_item_name1";
    private static final String ARG_MENU_ITEM_NAME2 = "menu_item_name2";

    private String menuItemName1;
    private String menuItemName2;

    private View.OnClickListener onClickListener1 = null;
    private View.OnClickListener onClickListener2 = null;

    /**
     * The fragment system uses this constructor when it recreates the dialog; such an instance
     * gets its labels from the arguments but has no listeners.
     */
    public DoubleMenuItemDialog() {

    }

    /**
     * Both listeners should be non-null; they are not kept when the dialog is recreated.
     */
    public static DoubleMenuItemDialog getInstance(String menuItemName1, String menuItemName2, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2) {
        DoubleMenuItemDialog instance = new DoubleMenuItemDialog();
        instance.menuItemName1 = menuItemName1;
        instance.menuItemName2 = menuItemName2;
        instance.onClickListener1 = onClickListener1;
        instance.onClickListener2 = onClickListener2;
        Bundle args = new Bundle();
        args.putString(ARG_MENU_ITEM_NAME1, menuItemName1);
        args.putString(ARG_MENU_ITEM_NAME2, menuItemName2);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_double_menu_item;
    }

    @Override
    public void setupView() {
        super.setupView();

        // When arguments exist their values replace the fields, even if null; without arguments
        // the fields set by getInstance are kept.
        Bundle args = getArguments();
        if (args != null) {
            menuItemName1 = args.getString(ARG_MENU_ITEM_NAME1);
            menuItemName2 = args.getString(ARG_MENU_ITEM_NAME2);
        }

        menuItem1.setText(menuItemName1);
        menuItem2.setText(menuItemName2);

        menuItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, then the listener, which is skipped when it is null, as
                // after recreation.
                DoubleMenuItemDialog.this.dismiss();
                if (onClickListener1 != null) {
                    onClickListener1.onClick(v);
                }
            }
        });

        menuItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleMenuItemDialog.this.dismiss();
                if (onClickListener2 != null) {
                    onClickListener2.onClick(v);
                }
            }
        });
    }
}
