/*
 * Contract for a bottom-navigation tab: it exposes its own fragment, the fragment visible inside
 * it and its host activity, plus show, hide and mode-switch hooks. Tabs report insets as not
 * consumed by a shifted view.
 */
package ir.galvalin.fragments;

import ir.galvalin.main.views.MainActivity;
import ir.galvalin.utils.StringUtils;

import java.util.Objects;

public interface IBaseBottomTabItem extends IInsettable {

    BaseFragment getFragment();

    BaseMainFragment<?, ?> getVisibleFragment();

    default BaseMainFragment<?, ?> requireVisibleFragment() {
        // Throws NullPointerException when no fragment is visible.
        return Objects.requireNonNull(getVisibleFragment());
    }

    MainActivity getMainActivity();

    default String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    default boolean areInsetsConsumedByShiftedView() {
        return false;
    }

    void onFragmentShow();

    void onFragmentHide();

    void switchMode();
}
