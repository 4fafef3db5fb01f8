/*
 * Hosts the companies list screen. It creates the presenter with a MyCompaniesModel and the
 * default page size, requests the first page once the view is adjusted, and asks for more as the
 * list scrolls. showData builds the adapter and showMoreData appends to it. An optional floating
 * button opens the add-company link and is hidden whenever the no-connection placeholders show or
 * the fragment is hidden.
 */
package ir.galvalin.companies.my_companies.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.app.Const;
import ir.galvalin.companies.my_companies.models.MyCompaniesModel;
import ir.galvalin.companies.my_companies.presenters.IMyCompaniesPresenter;
import ir.galvalin.companies.my_companies.presenters.MyCompaniesPresenter;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class MyCompaniesFragment extends BaseMainFragment<CompaniesResponse, IMyCompaniesPresenter> implements IMyCompaniesView {
    @BindView(R.id.list)
    DefaultRecyclerView list;
    @BindView(R.id.placeholder)
    View placeholder;
    @BindString(R.string.add_company_link)
    String addCompanyLink;
    private MyCompaniesAdapter adapter;
    private FloatingActionButton plusFab;

    /**
     * The button is kept in a plain field, not in the arguments, so a fragment the system
     * recreates without getInstance has no button. Every use below checks for null.
     */
    public static MyCompaniesFragment getInstance(FloatingActionButton plusFab) {
        MyCompaniesFragment fragment = new MyCompaniesFragment();
        fragment.plusFab = plusFab;

        return fragment;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        getPresenter().getData();

        if (plusFab != null)
            plusFab.setOnClickListener(buttonView -> goToAddCompany());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_my_companies;
    }

    @Override
    public IMyCompaniesPresenter createPresenter() {
        return new MyCompaniesPresenter(this, new MyCompaniesModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void showData(CompaniesResponse items) {
        ArrayList<IBaseAdapterItem> baseAdapterItems = new ArrayList<>(items.getItems());

        // The presenter can serve as the row listener because IMyCompaniesPresenter extends the
        // adapter's IEventListener.
        adapter = new MyCompaniesAdapter(baseAdapterItems, items.getCount(), getPresenter());

        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());
        list.setAdapter(adapter);
    }

    @Override
    public void showMoreData(List<Company> items) {
        ArrayList<IBaseAdapterItem> baseAdapterItems = new ArrayList<>(items);

        // Relies on showData having created the adapter; called first, this throws a
        // NullPointerException.
        adapter.addItemsAndNotify(baseAdapterItems);
    }

    /**
     * Both wait-item hooks do nothing, so no loading row is added to the list.
     */
    @Override
    public void hideWaitItem() {
    }

    @Override
    public void showWaitItem() {
    }

    @Override
    public void goToAddCompany() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(addCompanyLink));
        // The request code lets onActivityResult route the return to the presenter, which reloads
        // the list.
        startActivityForResult(intent, IMyCompaniesPresenter.CREATE_COMPANY_WITH_SITE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // The presenter returns true only for the add-company request code; other results go to
        // the parent fragment.
        if (!getPresenter().onCreateCompanyWithSiteResult(requestCode, responseCode, data))
            super.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void showPlaceholder() {
        if (placeholder != null)
            placeholder.setVisibility(View.VISIBLE);
    }

    public void showFabButtonIfPossible() {
        if (plusFab != null)
            plusFab.setVisibility(dataLoadErrorLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNoInternetPlaceHolder() {
        super.showNoInternetPlaceHolder();

        if (plusFab != null)
            plusFab.setVisibility(View.GONE);
    }

    @Override
    public void showNoServerConnectionPlaceHolder() {
        super.showNoServerConnectionPlaceHolder();

        if (plusFab != null)
            plusFab.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // The button is restored only if no load error is on screen, and then the bottom
        // navigation is animated in.
        showFabButtonIfPossible();
        getMainActivity().showNavigationBottomByAnimation();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();

        if (plusFab != null)
            plusFab.setVisibility(View.GONE);
    }
}
