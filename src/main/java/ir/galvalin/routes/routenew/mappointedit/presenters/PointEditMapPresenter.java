/*
 * Passes a position picked on the map to listeners and then sends the view back to point editing.
 */
package ir.galvalin.routes.routenew.mappointedit.presenters;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import ir.galvalin.routes.routenew.mappointedit.models.IPointEditMapModel;
import ir.galvalin.routes.routenew.mappointedit.views.IPointEditMapView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

public class PointEditMapPresenter
        extends BasePresenter<Void, IPointEditMapView, IPointEditMapModel>
        implements IPointEditMapPresenter {

    /**
     * A publish subject, so only listeners subscribed before a pick receive it; earlier picks are
     * not replayed.
     */
    private final PublishSubject<LatLng> mClickSubject = PublishSubject.create();

    public PointEditMapPresenter(
            @NonNull final IPointEditMapView view,
            @NonNull final IPointEditMapModel model)
    {
        super(view, model);
    }


    @Override
    public void returnWithPosition(@NonNull final LatLng pos) {
        // Emitted before navigating, so listeners get the position before the view returns to
        // point editing.
        mClickSubject.onNext(pos);
        getView().backToPointEdit();
    }

    @NonNull
    @Override
    public Observable<LatLng> getBackReaction() {
        return mClickSubject;
    }
}
