/*
 * Presenter for bike comments, built on the shared CommentPresenter. It forwards back clicks to
 * the view and posts comment-count changes on the default EventBus as +1 or -1 events. Through
 * onNeedMoreData it loads further comments: it requests a page using the inherited parameter
 * builder, passes non-empty pages to the view and moves the beforeCommentId field.
 */
package ir.galvalin.userbike.comments.presenters;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.comments.presenters.CommentPresenter;
import ir.galvalin.events.CommentCountChangeEvent;
import ir.galvalin.userbike.comments.models.BikeCommentsResponse;
import ir.galvalin.userbike.comments.models.IBikeCommentModel;
import ir.galvalin.userbike.comments.views.IBikeCommentView;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class BikeCommentPresenter extends CommentPresenter<BikeCommentsResponse, IBikeCommentView, IBikeCommentModel> implements IBikeCommentPresenter {
    /**
     * pageSize is passed to the base presenter unchanged.
     */
    public BikeCommentPresenter(IBikeCommentView view, IBikeCommentModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onBackClick() {
        getView().onBackClick();
    }

    @Override
    protected void incrementCommentsCount() {
        // Posts a change of one rather than a total, so receivers of the event get only the
        // difference.
        EventBus.getDefault().post(new CommentCountChangeEvent(1));
    }

    @Override
    protected void decrementCommentsCount() {
        EventBus.getDefault().post(new CommentCountChangeEvent(-1));
    }

    @Override
    public void onNeedMoreData() {
        getModel().getData(createMoreDataRequestParams()).subscribe(new Subscriber<ResponseBase<BikeCommentsResponse>>() {
            @Override
            public void onCompleted() {
                getView().onRefreshCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // An error also ends the refresh, so the view leaves its refreshing state whether
                // or not the request succeeded; no error message is shown here.
                getView().onRefreshCompleted();
            }

            @Override
            public void onNext(ResponseBase<BikeCommentsResponse> response) {
                getView().hideWaitItem();
                // The wait item is hidden for every response. A missing or empty page shows
                // nothing and leaves beforeCommentId unchanged.
                if (response.getData() != null && response.getData().getItems() != null && !response.getData().getItems().isEmpty()) {
                    // The cursor comes from the page's first item: for items [c1, c2, c3],
                    // beforeCommentId becomes c1's id.
                    beforeCommentId = response.getData().getItems().get(0).getCommentId();
                    getView().showPreviousComments(response.getData().getItems(), response.getData().getCount());
                }
            }
        });
    }
}
