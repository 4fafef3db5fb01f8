/*
 * Adds a presenter and keep-screen-on arbitration to BaseActivity. onCreate runs the base setup
 * first, which stores the content view through onContentViewSet. It then creates and sets up the
 * presenter and calls setUpView with that view. The window stays on while any of three sources
 * asks for it: the presenter flag, the app-wide condition, or a registry of lifecycle owners.
 */
package ir.galvalin.ui.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

import java.util.HashSet;

public abstract class BaseMVPActivity<DataClass, PresenterClass extends IBasePresenter>
        extends BaseActivity implements IBaseMVPView<DataClass>, IPresentable<PresenterClass> {
    private PresenterClass presenter;
    @BindView(R.id.wait_screen)
    protected FrameLayout waitScreen;
    private boolean isFirstStart = true;
    private View contentView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass must return a presenter here, or onCreate throws.
        presenter = createPresenter();
        if (presenter == null) {
            throw new IllegalStateException("no presenter created");
        }
        setUpPresenter();
        setUpView(contentView, savedInstanceState);
        // The view is held only between onContentViewSet and setUpView.
        contentView = null;
    }

    @Override
    protected void onContentViewSet(View contentView) {
        super.onContentViewSet(contentView);
        this.contentView = contentView;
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

    @Override
    protected void onStart() {
        super.onStart();
        // onAttach runs on the first onStart only, not on later restarts.
        if (isFirstStart) {
            isFirstStart = false;
            presenter.onAttach();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
        // This removes the destroy observer from each registered owner, so none of them calls back
        // into this activity.
        screenOnRegistry.clear();
    }

    private boolean isScreenOnRequestedByPresenter = false;
    @Override
    public void setScreenAlwaysOn(boolean screenOn) {
        isScreenOnRequestedByPresenter = screenOn;
        updateScreenOn();
    }

    @Override
    public void requestScreenAlwaysOn(LifecycleOwner lifecycleOwner, boolean on) {
        if(on)
            screenOnRegistry.add(lifecycleOwner);
        else
            screenOnRegistry.remove(lifecycleOwner);
    }

    private boolean isScreenOnRequestedAppWise = false;
    /**
     * The window flag is not set directly, because the app-wide value alone would override the
     * presenter's and the registry's requests. It is recomputed from all three sources instead.
     */
    @Override
    protected void updateAppWiseScreenOn(boolean onOff) {
        // do not call super.

        isScreenOnRequestedAppWise = onOff;
        updateScreenOn();
    }

    private void updateScreenOn() {
        // For example, if the presenter flag and the app-wide flag are false but one fragment is
        // registered, the result is true. After that fragment's destroy, the observer removes it
        // and the result becomes false.
        boolean onOff = isScreenOnRequestedByPresenter || isScreenOnRequestedAppWise || screenOnRegistry.isKeepingScreenOn();
        getWindow().setFlags(
                onOff ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private final ScreenOnRegistry screenOnRegistry = new ScreenOnRegistry();
    private class ScreenOnRegistry {
        private final HashSet<LifecycleOwner> lifecycleOwners = new HashSet<>();
        private final DefaultLifecycleObserver destroyObserver = new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                lifecycleOwners.remove(owner);
                updateScreenOn();
            }
        };

        void add(LifecycleOwner lifecycleOwner) {
            // HashSet.add returns false for an owner that is already present, so a repeated
            // request adds no second observer.
            if (lifecycleOwners.add(lifecycleOwner)) {
                lifecycleOwner.getLifecycle().addObserver(destroyObserver);
            }
            updateScreenOn();
        }

        /**
         * Removing an owner that was never added changes nothing but still recomputes the flag.
         */
        void remove(LifecycleOwner lifecycleOwner) {
            final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            lifecycle.removeObserver(destroyObserver);
            lifecycleOwners.remove(lifecycleOwner);
            updateScreenOn();
        }

        void clear() {
            for (LifecycleOwner lifecycleOwner : lifecycleOwners) {
                final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                lifecycle.removeObserver(destroyObserver);
            }
            lifecycleOwners.clear();
        }

        boolean isKeepingScreenOn() {
            return !lifecycleOwners.isEmpty();
        }
    }
}
