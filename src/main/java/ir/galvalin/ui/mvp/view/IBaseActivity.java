/*
 * Declares the calls an activity offers for showing a fragment, a dialog fragment (on its own or
 * with a given FragmentManager) or a message dialog, plus the MAIN and GUEST Mode values.
 */
package ir.galvalin.ui.mvp.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface IBaseActivity {
    void showFragment(Fragment fragment);
    void showDialog(DialogFragment fragment, FragmentManager fragmentManager);
    void showDialog(DialogFragment fragment);

    void showDialogMessage(String message);

    enum Mode {MAIN, GUEST}
}
