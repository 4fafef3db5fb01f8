/*
 * Binds and releases the views of MyRoutesInfoFragment. The constructor runs the base binding
 * first and then looks up the optional map view. unbind clears the map field before the base
 * fields and throws if it is called a second time.
 */
package ir.galvalin.routes.more.my.view;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;

public class MyRoutesInfoFragment_ViewBinding extends BaseFragment_ViewBinding {

    private MyRoutesInfoFragment target;

    public MyRoutesInfoFragment_ViewBinding(MyRoutesInfoFragment target, View view) {
        super(target, view);
        this.target = target;

        target.mMapView = Utils.findOptionalViewAsType(view, R.id.mapview, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        MyRoutesInfoFragment target = this.target;
        // The target is cleared right after this check, so a repeated unbind is caught here
        // instead of failing on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;

        super.unbind();
    }

}
