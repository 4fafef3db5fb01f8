/*
 * Makes a fragment container re-dispatch window insets each time a child view is added, so a newly
 * attached fragment view receives the current insets.
 */
package ir.galvalin.ui.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerViewInsetsUpdateHelper {

    public static void setupWith(FragmentContainerView fragmentContainerView) {
        fragmentContainerView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Removals need no handling, because only newly added children are missing the
                // insets.
                parent.requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }
}
