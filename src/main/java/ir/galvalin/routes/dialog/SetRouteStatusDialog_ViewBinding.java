/*
 * Connects SetRouteStatusDialog to its layout: the constructor finds four check views and four
 * clickable rows under the source view, and unbind undoes that. Check views go straight into the
 * dialog's fields, and each row's click is forwarded to one of the dialog's four click methods
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. Utils.findRequiredView
 * throws when an id is missing from the layout. The text argument only names the field or method
 * in that error. unbind may run once per binding; a second call throws IllegalStateException.
 */
package ir.galvalin.routes.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class SetRouteStatusDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the already-cleared flag.
     */
    private SetRouteStatusDialog target;

    /**
     * Rows are kept so unbind can detach their click listeners.
     */
    private View noStatusView;
    private View tripView;
    private View groupTripView;
    private View privateTripView;

    public SetRouteStatusDialog_ViewBinding(final SetRouteStatusDialog target,
                                            View source) {
        this.target = target;

        // Assigned from this class, so the dialog's fields cannot be private.
        target.noStatusCheck = Utils.findRequiredView(source, R.id.no_status_check, "field 'noStatusCheck'");
        target.tripCheck = Utils.findRequiredView(source, R.id.trip_check, "field 'tripCheck'");
        target.groupTripCheck = Utils.findRequiredView(source, R.id.group_trip_check, "field 'groupTripCheck'");
        target.privateTripCheck = Utils.findRequiredView(source, R.id.private_trip_check, "field 'privateTripCheck'");

        noStatusView = Utils.findRequiredView(source, R.id.no_status, "method 'onStatusClick'");
        noStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStatusClick();
            }
        });
        tripView = Utils.findRequiredView(source, R.id.trip, "method 'onTripClick'");
        tripView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTripClick();
            }
        });
        groupTripView = Utils.findRequiredView(source, R.id.group_trip, "method 'onGroupTripClick'");
        groupTripView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGroupTripClick();
            }
        });
        privateTripView = Utils.findRequiredView(source, R.id.private_trip, "method 'onPrivateTripClick'");
        privateTripView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPrivateTripClick();
            }
        });
    }

    @Override
    public void unbind() {
        SetRouteStatusDialog target = this.target;
        // Failing here stops a second unbind before it reaches the row fields, which the first
        // call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noStatusCheck = null;
        target.tripCheck = null;
        target.groupTripCheck = null;
        target.privateTripCheck = null;

        // Each anonymous listener holds the dialog, so detaching it stops a row view from keeping
        // the dialog reachable.
        noStatusView.setOnClickListener(null);
        noStatusView = null;
        tripView.setOnClickListener(null);
        tripView = null;
        groupTripView.setOnClickListener(null);
        groupTripView = null;
        privateTripView.setOnClickListener(null);
        privateTripView = null;
    }
}
