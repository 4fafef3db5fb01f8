/*
 * Tab fragment that shows, in its tape_container, either a guest topic list or a signed-in feed,
 * chosen by the activity's mode. adjustView builds both child fragments once, then runs
 * onFragmentShow. onFragmentShow swaps in the child that matches the current mode and forwards
 * show to the visible page. onFragmentHide and onDestroyView forward hide the same way. The
 * visible page is the guest fragment itself in GUEST mode, or the main fragment's current pager
 * page in MAIN mode.
 */
package ir.galvalin.feed;

import android.view.View;

import androidx.fragment.app.Fragment;

import ir.galvalin.R;
import ir.galvalin.app.Preferences;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.utils.StringUtils;

public final class FeedFragment extends BaseFragment implements IBaseBottomTabItem {
    private FeedFragmentGuest feedFragmentGuest;
    private FeedFragmentMain feedFragmentMain;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tape;
    }

    private void replaceFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tape_container, fragment).commit();
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // Any mode other than MAIN or GUEST yields null, which the show and hide paths here check
        // before forwarding.
        switch (getMainActivity().getMode()) {
            case MAIN:
                return feedFragmentMain.getCurrentFragment();

            case GUEST:
                return feedFragmentGuest;

            default:
                return null;

        }
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public String getUniqueTag() {
        return FeedFragment.class.getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public void onFragmentShow() {
        // Requests the child for the current mode before the visible page is looked up and told it
        // is shown.
        switchMode();

        BaseMainFragment<?, ?> fragment = getVisibleFragment();
        if (fragment != null)
            fragment.onFragmentShow();
    }

    @Override
    public void onFragmentHide() {
        BaseMainFragment<?, ?> fragment = getVisibleFragment();
        if (fragment != null)
            fragment.onFragmentHide();
    }

    @Override
    public void switchMode() {
        switch (getMainActivity().getMode()) {
            case MAIN:
                // Skips the replace when this same instance already occupies the container, so an
                // already-shown child is not replaced again.
                if (getChildFragmentManager().findFragmentById(R.id.tape_container) != null
                        && feedFragmentMain.equals(getChildFragmentManager().findFragmentById(R.id.tape_container)))
                    break;
                replaceFragment(feedFragmentMain);
                break;

            case GUEST:
                if (getChildFragmentManager().findFragmentById(R.id.tape_container) != null
                        && feedFragmentGuest.equals(getChildFragmentManager().findFragmentById(R.id.tape_container)))
                    break;
                replaceFragment(feedFragmentGuest);
                break;

            default:
                break;

        }
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Children must exist before onFragmentShow, because switchMode and getVisibleFragment
        // dereference both fields.
        initFragments();
        onFragmentShow();
    }

    private void initFragments() {
        Filter defaultFilter = new Filter();
        defaultFilter.initFromPreferences();

        feedFragmentGuest = FeedFragmentGuest.getInstance(
                Preferences.loadThemeId(),
                Preferences.loadTopicSortId(),
                defaultFilter);

        feedFragmentMain = new FeedFragmentMain();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onFragmentHide();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
