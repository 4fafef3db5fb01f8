/*
 * Base presenter plus Next, Skip and Start handlers, and a hook that reports whether it consumed
 * an activity result.
 */
package ir.galvalin.profile.create.presenters;

import android.content.Intent;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IProfileGaragePresenter extends IBasePresenter {

    void onNextClick();

    void onSkipClick();

    void onStartClick();

    boolean onBikeAddResult(int requestCode, int resultCode, Intent data);
}
