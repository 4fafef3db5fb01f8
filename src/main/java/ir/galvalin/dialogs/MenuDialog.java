package ir.galvalin.dialogs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

import java.util.List;

/**
 * Lists MenuItems in a vertical RecyclerView. The adapter gets this dialog so that a tapped row
 * can dismiss it.
 */
public class MenuDialog extends BaseDialogFragment {

    @BindView(R.id.list)
    protected RecyclerView list;

    private List<MenuItem> menuItems;

    public MenuDialog() {
    }

    /**
     * The list is stored as given and must be non-null, since the adapter reads its size.
     */
    public static MenuDialog getInstance(List<MenuItem> menuItems) {
        MenuDialog instance = new MenuDialog();
        instance.menuItems = menuItems;
        return instance;
    }

    @Override
    public void setupView() {
        // The items hold callbacks into the screen that showed the menu and can't be kept, so a
        // menu rebuilt by the system (e.g. after a rotation) has none and closes.
        if (menuItems == null) {
            dismiss();
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(new MenuItemsAdapter(menuItems, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_menu;
    }
}
