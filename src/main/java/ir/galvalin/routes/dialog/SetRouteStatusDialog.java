/*
 * Dialog for choosing a route's status from empty, trip, group and private. The current status
 * decides which of four check marks is visible. setupView shows the initial mark. Each of the four
 * rows sets the status, refreshes the marks, hands the status to the listener and dismisses.
 */
package ir.galvalin.routes.dialog;

import android.view.View;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.dialogs.BaseDialogFragment;
import ir.galvalin.utils.Utils;

public final class SetRouteStatusDialog extends BaseDialogFragment {

    /**
     * One check mark per status, shown only beside the row that matches the current status.
     */
    @BindView(R.id.no_status_check)
    View noStatusCheck;

    @BindView(R.id.trip_check)
    View tripCheck;

    @BindView(R.id.group_trip_check)
    View groupTripCheck;

    @BindView(R.id.private_trip_check)
    View privateTripCheck;

    /**
     * Not final because a row click overwrites it; a null status leaves all four marks hidden.
     */
    private RouteTrackStatus status;

    /**
     * Receives the chosen status once a row is clicked; if it is null, the choice is only shown.
     */
    private final Consumer<RouteTrackStatus> listener;

    public SetRouteStatusDialog(final RouteTrackStatus status, final Consumer<RouteTrackStatus> listener) {
        this.status = status;
        this.listener = listener;
    }

    /**
     * Used by the framework when it re-creates the dialog; no status is checked and no listener is set.
     */
    public SetRouteStatusDialog() {
        this(null, null);
    }

    @Override
    protected void setupView() {
        // Shows the status passed to the constructor before the user picks anything.
        update();
    }

    @OnClick(R.id.status)
    void onStatusClick() {
        // The row with the status id stands for RouteTrackStatus.EMPTY.
        status = RouteTrackStatus.EMPTY;

        emitAndExit();
    }

    @OnClick(R.id.trip)
    void onTripClick() {
        status = RouteTrackStatus.TRIP;

        emitAndExit();
    }

    @OnClick(R.id.group_trip)
    void onGroupTripClick() {
        status = RouteTrackStatus.GROUP;

        emitAndExit();
    }

    @OnClick(R.id.private_trip)
    void onPrivateTripClick() {
        status = RouteTrackStatus.PRIVATE;

        emitAndExit();
    }

    private void update() {
        // A status matches at most one constant, so at most one mark shows; for example, TRIP
        // shows only tripCheck.
        Utils.setViewVisibleOrGone(noStatusCheck, status == RouteTrackStatus.EMPTY);
        Utils.setViewVisibleOrGone(tripCheck, status == RouteTrackStatus.TRIP);
        Utils.setViewVisibleOrGone(groupTripCheck, status == RouteTrackStatus.GROUP);
        Utils.setViewVisibleOrGone(privateTripCheck, status == RouteTrackStatus.PRIVATE);
    }

    private void emitAndExit() {
        // The marks are refreshed first, then the listener is told, then the dialog closes.
        update();
        if (listener != null) {
            listener.accept(status);
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_start_status;
    }

}
