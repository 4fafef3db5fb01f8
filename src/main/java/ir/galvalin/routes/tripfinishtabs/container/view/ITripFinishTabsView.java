package ir.galvalin.routes.tripfinishtabs.container.view;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

/**
 * Interface for "finish trip tabs" view.
 */

public interface ITripFinishTabsView extends IBaseMVPView<Void> {

    /** Navigates to trip unstarted screen */
    void navigateToUnstarted();

}
