/*
 * Binds the modification search screen: runs the shared search-screen binding, then copies the
 * select_version string into selectModification. The one-argument constructor binds against the
 * window's decor view.
 */
package ir.galvalin.garage.edit.parameters.views;

import android.view.View;

import ir.galvalin.R;

public class ModificationsSearchActivity_ViewBinding extends BaseSearchParametersActivity_ViewBinding {
    public ModificationsSearchActivity_ViewBinding(ModificationsSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModificationsSearchActivity_ViewBinding(ModificationsSearchActivity target, View source) {
        super(target, source);

        target.selectModification = source.getContext().getResources().getString(R.string.select_version);
    }
}
