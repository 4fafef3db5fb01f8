/*
 * Adds back-navigation and refresh-finished callbacks to the generic comments view, typed for bike
 * comment responses.
 */
package ir.galvalin.userbike.comments.views;

import ir.galvalin.comments.views.ICommentsView;
import ir.galvalin.userbike.comments.models.BikeCommentsResponse;

public interface IBikeCommentView extends ICommentsView<BikeCommentsResponse> {
    void onBackClick();

    void onRefreshCompleted();
}
