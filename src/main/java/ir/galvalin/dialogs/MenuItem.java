/*
 * Immutable pair of a menu title and the callback run when that title is tapped; MenuItemsAdapter
 * shows the title and calls the callback.
 */
package ir.galvalin.dialogs;

public class MenuItem {

    private final String title;
    private final IOnMenuItemClickListener onMenuItemClickListener;

    public MenuItem(String title, IOnMenuItemClickListener onMenuItemClickListener) {
        this.title = title;
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public String getTitle() {
        return title;
    }

    public IOnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public interface IOnMenuItemClickListener {
        void onMenuItemClick();
    }
}
