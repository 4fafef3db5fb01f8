package ir.galvalin.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;

/**
 * Dialog with two text items. Each item dismisses the dialog and then runs its own listener.
 */
public class DoubleMenuItemDialog extends BaseDialogFragment {

    @BindView(R.id.menu_item1)
    protected TextView menuItem1;

    @BindView(R.id.menu_item2)
    protected TextView menuItem2;

    private String menuItemName1;
    private String menuItemName2;

    private View.OnClickListener onClickListener1 = null;
    private View.OnClickListener onClickListener2 = null;

    public DoubleMenuItemDialog() {

    }

    /**
     * Both listeners must be non-null, because the item clicks call them unchecked.
     */
    public static DoubleMenuItemDialog getInstance(String menuItemName1, String menuItemName2, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2) {
        DoubleMenuItemDialog instance = new DoubleMenuItemDialog();
        instance.menuItemName1 = menuItemName1;
        instance.menuItemName2 = menuItemName2;
        instance.onClickListener1 = onClickListener1;
        instance.onClickListener2 = onClickListener2;
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_double_menu_item;
    }

    @Override
    public void setupView() {
        super.setupView();

        menuItem1.setText(menuItemName1);
        menuItem2.setText(menuItemName2);

        menuItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the click on; the listener receives the clicked
                // item view.
                DoubleMenuItemDialog.this.dismiss();
                onClickListener1.onClick(v);
            }
        });

        menuItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleMenuItemDialog.this.dismiss();
                onClickListener2.onClick(v);
            }
        });
    }
}
