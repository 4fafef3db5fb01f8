/*
 * Hosts specifications for one model. Once its view is set up, it asks its presenter for related
 * models. It then places either a pager, with a tab for this model followed by each related model,
 * or a single toolbar page for this model alone, in its container. Show and hide events from the
 * bottom tab host are forwarded to whichever child page is visible. modelsCount records which
 * child was chosen, and getVisibleFragment depends on it.
 */
package ir.galvalin.specifications.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.app.Application;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.specifications.models.MainSpecificationsModel;
import ir.galvalin.specifications.presenters.IMainSpecificationsPresenter;
import ir.galvalin.specifications.presenters.MainSpecificationsPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;

public final class MainSpecificationsFragment extends BaseMVPFragment<ModelsResponse, IMainSpecificationsPresenter> implements IMainSpecificationsView, IBaseBottomTabItem {
    private static final String ARG_MODEL = "model";

    private Model model;

    @BindView(R.id.specifications_container)
    View container;

    /**
     * Starts at 1, so the single-page path is assumed until a response with related models
     * arrives. Only the pager branch of showData raises it.
     */
    private int modelsCount = 1;

    private PagerSpecificationsFragment pagerSpecificationsFragment;

    private SpecificationsFragmentWithToolbar specificationsFragmentWithToolbar;

    /**
     * model must be set here, because getModelId and showData read it. It is kept, as JSON, in the
     * arguments, so a recreated fragment reads it back.
     */
    public static MainSpecificationsFragment getInstance(Model model) {
        MainSpecificationsFragment fragment = new MainSpecificationsFragment();
        fragment.model = model;
        Bundle args = new Bundle();
        args.putString(ARG_MODEL, Application.getGson().toJson(model));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The field is filled only when empty, so an instance from getInstance keeps the object it
        // was given rather than a deserialized copy.
        if (model == null && getArguments() != null)
            model = Application.getGson().fromJson(getArguments().getString(ARG_MODEL), Model.class);
        super.onCreate(savedInstanceState);
    }

    private void replaceFragment(Fragment fragment) {
        // replace removes any earlier child in the container, so a later showData swaps the page
        // instead of stacking a second one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.specifications_container, fragment).commit();
    }

    @Override
    public IMainSpecificationsPresenter createPresenter() {
        // Builds a fresh MainSpecificationsModel and passes this fragment as the presenter's view.
        return new MainSpecificationsPresenter(this, new MainSpecificationsModel());
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // Before showData has run, modelsCount is 1 and specificationsFragmentWithToolbar is still
        // null, so this returns null; the callers below check for that.
        if (modelsCount > 1)
            return pagerSpecificationsFragment.getCurrentFragment();
        else
            return specificationsFragmentWithToolbar;
    }

    @Override
    public String getModelId() {
        return model.getModelId();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void switchMode() {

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
    public void onFragmentShow() {
        switchMode();
        // The show call reaches a child only once one exists. In the pager case, that child is the
        // page at the pager's current position.
        if (getVisibleFragment() != null)
            getVisibleFragment().onFragmentShow();
    }

    @Override
    public void onFragmentHide() {
        if (getVisibleFragment() != null)
            getVisibleFragment().onFragmentHide();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_specifications_main;
    }

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);
        // Each call to adjustView starts a new request, after the base setup of the view.
        getPresenter().getData();
    }

    @Override
    public void showData(ModelsResponse result) {
        // For example, this model plus two related items gives a list of three, modelsCount 3, and
        // a three-tab pager with this model first. A null response, an item-less response or a
        // failed request falls to the else branch.
        if (result != null && result.getItems() != null && !result.getItems().isEmpty()) {
            ArrayList<Model> models = new ArrayList<>();
            models.add(model);
            models.addAll(result.getItems());
            modelsCount = models.size();
            pagerSpecificationsFragment = PagerSpecificationsFragment.getInstance(models);
            replaceFragment(pagerSpecificationsFragment);
        } else {
            specificationsFragmentWithToolbar = SpecificationsFragmentWithToolbar.getInstance(model);
            replaceFragment(specificationsFragmentWithToolbar);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends a hide call to the visible child as this view is destroyed, even when no tab
        // switch happened.
        onFragmentHide();
    }
}
