/*
 * Fragment counterpart of BaseMVPActivity. The presenter is created in onCreate, and setUpView
 * runs once the view exists. The presenter gets onAttach on the first start and unSubscribe when
 * the view is destroyed. It gets onReattach on the first start after the view is recreated, and
 * onDetach in onDestroy. Screen-on requests are passed up to the nearest IBaseMVPView parent
 * fragment, or else the activity, carrying the original lifecycle owner.
 */
package ir.galvalin.ui.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public abstract class BaseMVPFragment<DataClass, PresenterClass extends IBasePresenter>
        extends BaseFragment implements IBaseMVPView<DataClass>, IPresentable<PresenterClass> {
    private PresenterClass presenter;
    @BindView(R.id.wait_screen)
    protected FrameLayout waitScreen;
    private boolean isFirstStart = true;
    private boolean wasViewDestroyed = false;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter == null) {
            throw new IllegalStateException("no presenter created");
        }
        setUpPresenter();
    }

    @Override
    public void showData(DataClass data) {

    }

    protected final PresenterClass getPresenter() {
        if (presenter == null) {
            throw new IllegalStateException("presenter not yet initialized");
        }
        return presenter;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView(view, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        if (isFirstStart) {
            isFirstStart = false;
            presenter.onAttach();
        }
        // This covers a view rebuilt after onDestroyView, for example a fragment returning from
        // the back stack. The presenter restores what unSubscribe released.
        if (wasViewDestroyed) {
            presenter.onReattach();
            wasViewDestroyed = false;
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void showWaitScreen() {
        if (waitScreen != null) {
            waitScreen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideWaitScreen() {
        if (waitScreen != null) {
            waitScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateFromDataLoadErrorClick() {
        presenter.getData();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view has been destroyed, so all resource was bound to it should be disposed.
        if (presenter != null) {
            presenter.unSubscribe();
        }
        wasViewDestroyed = true;
    }

    @Override
    public void setScreenAlwaysOn(boolean screenOn) {
        setScreenAlwaysOn(screenOn, this);
    }

    /**
     * For child C in parent P in activity A, C asks P with owner C. P then passes owner C to A,
     * whose registry tracks C. If neither P nor A is an IBaseMVPView, the request is dropped.
     */
    private void setScreenAlwaysOn(boolean screenOn, LifecycleOwner lifecycleOwner) {
        // a fragment hosted directly by the activity has no parent fragment
        Fragment parentFfragment = getParentFragment();
        // requireActivity throws if the fragment is detached, even when a parent fragment would
        // take the request.
        FragmentActivity fragmentActivity = requireActivity();
        if (parentFfragment instanceof IBaseMVPView) {
            final IBaseMVPView iBaseMVPView = (IBaseMVPView) parentFfragment;
            iBaseMVPView.requestScreenAlwaysOn(lifecycleOwner, screenOn);
        } else if (fragmentActivity instanceof IBaseMVPView) {
            final IBaseMVPView iBaseMVPView = (IBaseMVPView) fragmentActivity;
            iBaseMVPView.requestScreenAlwaysOn(lifecycleOwner, screenOn);
        }
    }

    @Override
    public void requestScreenAlwaysOn(LifecycleOwner lifecycleOwner, boolean on) {
        // The request keeps the original owner while it moves up one level.
        setScreenAlwaysOn(on, lifecycleOwner);
    }
}
