/*
 * Binds the vendor search screen: runs the shared search-screen binding, then copies the
 * topic_select_vendor string into selectVendor. The one-argument constructor binds against the
 * window's decor view.
 */
package ir.galvalin.garage.edit.parameters.views;

import android.view.View;

import ir.galvalin.R;

public class VendorsSearchActivity_ViewBinding extends BaseSearchParametersActivity_ViewBinding {
    public VendorsSearchActivity_ViewBinding(VendorsSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VendorsSearchActivity_ViewBinding(VendorsSearchActivity target, View source) {
        super(target, source);

        target.selectVendor = source.getContext().getResources().getString(R.string.topic_select_vendor);
    }
}
