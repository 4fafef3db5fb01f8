/*
 * Callbacks a bottom-tab manager uses to make its host add, show, hide or remove tab item
 * fragments, each naming the incoming item and the one it replaces, plus closing the host.
 */
package ir.galvalin.main.views;

import ir.galvalin.fragments.IBaseBottomTabItem;

public interface IBaseBottomTabView {
    void addMainFragment(IBaseBottomTabItem item, IBaseBottomTabItem replaceItem);

    void replaceMainFragment(IBaseBottomTabItem item, IBaseBottomTabItem replaceItem);

    void removeMainFragment(IBaseBottomTabItem item);

    void removeMainFragment(IBaseBottomTabItem item, IBaseBottomTabItem replaceItem);

    void finish();
}
