package ir.galvalin.routes.more.favorites.view;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;

/**
 * A fragment that displays information about one of the user's favorite routes.
 */
public class FavRoutesInfoFragment extends BaseFragment {

    /**
     * Returns the layout resource this fragment shows to BaseFragment.
     */
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_routes_info_fav;
    }

}
