/*
 * Bottom-tab screen that lays out categories in a two-column vertical grid and asks its presenter
 * for data once its view is set up. Each full response replaces the grid's adapter. A tap flows
 * from the adapter to the presenter and back to goToCategory, which opens a category companies
 * fragment on the main activity.
 */
package ir.galvalin.companies.categories.views;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.responses.CategoriesResponse;
import ir.galvalin.app.Const;
import ir.galvalin.companies.categories.models.CategoriesModel;
import ir.galvalin.companies.categories.presenters.CategoriesPresenter;
import ir.galvalin.companies.categories.presenters.ICategoriesPresenter;
import ir.galvalin.companies.category_companies.views.CategoryCompaniesFragment;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class CategoriesFragment extends BaseMainFragment<CategoriesResponse, ICategoriesPresenter> implements IBaseBottomTabItem, ICategoriesView {

    @BindView(R.id.grid)
    RecyclerView grid;

    /**
     * Each call returns a new instance; no state is shared between them.
     */
    public static CategoriesFragment getInstance() {
        return new CategoriesFragment();
    }

    /**
     * With 2 columns, 5 categories fill three rows, the last one half empty.
     */
    private static final int COLUMNS_COUNT = 2;

    @Override
    protected void adjustView(View v) {
        super.adjustView(v);
        // The grid gets its layout manager before loading starts, so it is ready whenever showData
        // runs.
        initRecycleView();
        getPresenter().getData();
    }

    @Override
    public void showData(CategoriesResponse data) {
        // Copies the items so the adapter's list is separate from the response; a null item list
        // would throw here.
        ArrayList<Category> items = new ArrayList<>(data.getItems());
        // The presenter doubles as the click listener, and each response gets a new adapter that
        // replaces the previous one.
        CategoriesAdapter adapter = new CategoriesAdapter(items, getPresenter());
        grid.setAdapter(adapter);
    }

    private void initRecycleView() {
        final GridLayoutManager llm = new GridLayoutManager(getMainActivity(), COLUMNS_COUNT);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        grid.setLayoutManager(llm);
    }

    @Override
    public void showMoreData(List<Category> data) {

    }



    @Override
    public void switchMode() {

    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_categories;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public void showWaitItem() {

    }

    @Override
    public void hideWaitItem() {

    }

    @Override
    public ICategoriesPresenter createPresenter() {
        // The presenter gets this fragment as its view, a new model, and the shared default page
        // size.
        return new CategoriesPresenter(this, new CategoriesModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void goToCategory(String uri, String name) {
        // Opens the tapped category's companies as a new bottom item, passing its uri and name on.
        getMainActivity().addBottomItem(CategoryCompaniesFragment.getInstance(uri, name));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return grid;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // The bottom navigation is shown again each time this fragment becomes visible.
        getMainActivity().showNavigationBottomByAnimation();
    }

    @Override
    public String getUniqueTag() {
        // Appends StringUtils.createUniqueString() to the simple class name, computing the tag
        // afresh on each call rather than storing it.
        return this.getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
