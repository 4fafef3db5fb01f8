/*
 * Contract for showing toasts from string resources (optionally with format arguments) or from
 * plain text, and for showing dialog fragments and menu dialogs built from MenuItem lists.
 */
package ir.galvalin.ui.mvp.view;

import androidx.fragment.app.DialogFragment;

import ir.galvalin.dialogs.MenuItem;

import java.util.List;

public interface IMessageShower {
    void showToast(int resId, Object... args);
    void showToast(int resId);
    void showToast(String message);
    void showDialog(DialogFragment fragment);
    void showMenuDialog(List<MenuItem> menuItems);
}
