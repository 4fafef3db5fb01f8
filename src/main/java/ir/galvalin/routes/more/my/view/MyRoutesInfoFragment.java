/*
 * Fragment that shows the fragment_routes_info_my layout, whose map view ButterKnife binds into
 * mMapView through @BindView.
 */
package ir.galvalin.routes.more.my.view;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;

public class MyRoutesInfoFragment extends BaseFragment {

    @BindView(R.id.mapview)
    MapView mMapView;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_routes_info_my;
    }

}
