/*
 * Hosts the new-route screen and shows the main route fragment when it is created. The point-edit
 * fragment and the map point-edit fragment are swapped in through the base activity's
 * showFragment, inside the layout that getLayoutID returns.
 */
package ir.galvalin.routes.routenew;

import android.os.Bundle;

import ir.galvalin.R;
import ir.galvalin.routes.routenew.main.view.RouteNewFragment;
import ir.galvalin.routes.routenew.mappointedit.views.PointEditMapFragment;
import ir.galvalin.routes.routenew.pointedit.views.PointEditFragment;
import ir.galvalin.ui.mvp.view.BaseActivity;

public class RouteNewActivity extends BaseActivity {

    public static final String MAIN = "MAIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showMain runs on every creation, whether savedInstanceState is null or not, so a new
        // main fragment is handed to showFragment each time.
        showMain();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_route_new;
    }

    public void showMain() {
        showFragment(new RouteNewFragment());
    }

    public void showPointEdit(PointEditFragment fragment) {
        showFragment(fragment);
    }

    public void showPointEditMap(PointEditMapFragment fragment) {
        showFragment(fragment);
    }


}
