/*
 * Contract for views that create their own presenter. The setUpView default that takes a root view
 * forwards to the variant that takes only the Bundle. Both setup defaults do nothing, so
 * implementers override only the hook they need.
 */
package ir.galvalin.ui.mvp.view;

import android.os.Bundle;
import android.view.View;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IPresentable<Presenter extends IBasePresenter> {
    Presenter createPresenter();

    default void setUpView(View rootView, Bundle savedInstanceState) {
        setUpView(savedInstanceState);
    }

    default void setUpView(Bundle savedInstanceState) {

    }

    default void setUpPresenter() {

    }
}
