/*
 * The base for presenters bound to one view and one model for their whole life. It rejects a
 * second onAttach, can keep the screen on at attach and reattach, and holds both an Rx 1
 * subscription field for subclasses and an RxJava 2 container that dispose clears.
 */
package ir.galvalin.ui.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.mvp.model.IBaseModel;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.HashMap;

import rx.Subscription;

import timber.log.Timber;

public abstract class BasePresenter<DataClass, ViewClass extends IBaseMVPView<DataClass>, ModelClass extends IBaseModel<DataClass>>
        implements IBasePresenter {
    @Deprecated // RX 1
    protected Subscription subscription;
    /**
     * Set by the first onAttach and never reset here, so each presenter instance can be attached
     * only once.
     */
    private boolean wasAttached = false;

    private final ViewClass view;
    private final ModelClass model;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(ViewClass view, ModelClass model) {
        this.view = view;
        this.model = model;
    }

    protected ViewClass getView() {
        return view;
    }

    protected ModelClass getModel() {
        return model;
    }

    @Override
    public void onAttach() {
        if (wasAttached) {
            // A second onAttach on the same presenter fails. Later attaches must go through
            // onReattach.
            throw new IllegalStateException("multiple onAttach calls");
        }
        dispatchScreenAlwaysOnIfNeeded();
        wasAttached = true;
    }

    @Override
    public void onReattach() {
        dispatchScreenAlwaysOnIfNeeded();
    }

    private void dispatchScreenAlwaysOnIfNeeded() {
        if (isScreenAlwaysOnAtAttach()) {
            getView().setScreenAlwaysOn(true);
        }
    }

    /**
     * Subclasses return true to have the view keep the screen on at every attach and reattach.
     * Nothing here turns it off again.
     */
    protected boolean isScreenAlwaysOnAtAttach() {
        return false;
    }

    protected boolean wasAttached() {
        return wasAttached;
    }

    @Deprecated
    protected HashMap<String, String> createRequestParams() {
        return APIUtils.createBaseParameters();
    }

    @Deprecated // RX 1
    @Override
    public void unSubscribe() {
        // Skips when no request was made or it has already been unsubscribed, so repeated calls do
        // nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            Timber.d("unsubscribe");
        }
    }

    @Override
    public void untilDispose(Disposable... disposableList) {
        disposables.addAll(disposableList);
    }

    @Override
    public void dispose() {
        // Disposes everything added so far but keeps the container open for later untilDispose
        // calls.
        disposables.clear();
    }
}
