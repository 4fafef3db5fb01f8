/*
 * Hosts the companies tab: a toolbar with map, search and back buttons, and a spinner that
 * switches between child pages. After the base class adjusts the inflated view, a SpinnerAdapter
 * is built with the child fragment manager and the plus button. That adapter serves as both the
 * spinner's adapter and its selection listener. The map and search buttons add new fragments to
 * the main activity's bottom-tab stack.
 */
package ir.galvalin.companies;

import android.view.View;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.map.entity_map.views.EntityMapFragment;
import ir.galvalin.search.SearchPagerFragment;
import ir.galvalin.utils.StringUtils;

public final class CompaniesFragment extends BaseFragment implements IBaseBottomTabItem {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.plus)
    FloatingActionButton plusFab;

    @OnClick(R.id.map)
    void onMapClick() {
        goToMap();
    }

    @OnClick(R.id.search)
    void onSearchClick() {
        goToSearch();
    }

    @OnClick(R.id.back)
    void onHomeButtonClick() {
        // Back is handed to the activity's own back handling rather than handled in this fragment.
        getMainActivity().onBackPressed();
    }

    public static CompaniesFragment getInstance() {
        return new CompaniesFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_companies_base;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        // The adapter needs the bound spinner and plusFab, so this must run after the base
        // adjustment, not before it.
        initFragments();
    }

    private void initFragments() {
        // The child fragment manager keeps the spinner's pages owned by this fragment rather than
        // by the activity.
        SpinnerAdapter adapter = new SpinnerAdapter(getMainActivity(), getChildFragmentManager(), plusFab);

        spinner.setAdapter(adapter);
        // With the adapter as listener, the spinner's initial selection of position 0 is what
        // first makes a page visible.
        spinner.setOnItemSelectedListener(adapter);
    }

    private void goToMap() {
        getMainActivity().addBottomItem(EntityMapFragment.getInstance("company"));
    }

    private void goToSearch() {
        getMainActivity().addBottomItem(new SearchPagerFragment());
    }

    /**
     * Empty: this tab has no mode to switch.
     */
    @Override
    public void switchMode() {
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // Returns null: this tab exposes no single main fragment as visible.
        return null;
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onFragmentHide() {
    }

    @Override
    public void onFragmentShow() {
    }
}
