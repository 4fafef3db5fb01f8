/*
 * Connects the three status TextViews of a community button row to its view holder and routes
 * their clicks to the holder's handlers. For each id, the constructor finds the view in the row,
 * casts it into the holder's field, keeps its own reference and attaches a debouncing click
 * listener. unbind undoes this by clearing the holder's fields and removing the listeners, and it
 * may run only once.
 */
package ir.galvalin.community.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CommunityAdapter$ButtonsViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private CommunityAdapter.ButtonsViewHolder target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View viewCommunityActiveStatus;
    private View viewCommunityRequestStatus;
    private View viewCommunityNoStatus;

    public CommunityAdapter$ButtonsViewHolder_ViewBinding(final CommunityAdapter.ButtonsViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is not in the
        // row, so a layout missing any of the three views cannot be bound.
        view = Utils.findRequiredView(source, R.id.community_active_status, "field 'activeStatus' and method 'onActiveStatusButtonClick'");
        target.activeStatus = Utils.castView(view, R.id.community_active_status, "field 'activeStatus'", TextView.class);
        viewCommunityActiveStatus = view;
        // The debouncing listener drops repeat taps that arrive before the first one has been
        // handled, then calls the holder's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onActiveStatusButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.community_request_status, "field 'requestStatus' and method 'onRequestStatusButtonClick'");
        target.requestStatus = Utils.castView(view, R.id.community_request_status, "field 'requestStatus'", TextView.class);
        viewCommunityRequestStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRequestStatusButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.community_no_status, "field 'noStatus' and method 'onNoStatusButtonClick'");
        target.noStatus = Utils.castView(view, R.id.community_no_status, "field 'noStatus'", TextView.class);
        viewCommunityNoStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNoStatusButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        CommunityAdapter.ButtonsViewHolder target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activeStatus = null;
        target.requestStatus = null;
        target.noStatus = null;

        // Removing the listeners drops their references to the holder, so the views stop keeping
        // it reachable.
        viewCommunityActiveStatus.setOnClickListener(null);
        viewCommunityActiveStatus = null;
        viewCommunityRequestStatus.setOnClickListener(null);
        viewCommunityRequestStatus = null;
        viewCommunityNoStatus.setOnClickListener(null);
        viewCommunityNoStatus = null;
    }
}
