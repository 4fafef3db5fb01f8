/*
 * Drives the replies screen for one parent comment. Every request it builds, first page and
 * further pages, is narrowed to level 1 under the parent id taken from the view's URI. Count
 * changes and reply clicks are forwarded to the view and its adapter.
 */
package ir.galvalin.comments.parent.presenters;

import ir.galvalin.comments.parent.models.IParentCommentModel;
import ir.galvalin.comments.parent.models.ParentCommentResponse;
import ir.galvalin.comments.parent.views.IParentCommentView;
import ir.galvalin.comments.presenters.CommentPresenter;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class ParentCommentPresenter extends CommentPresenter<ParentCommentResponse, IParentCommentView, IParentCommentModel> implements IParentCommentPresenter {
    public ParentCommentPresenter(IParentCommentView view, IParentCommentModel model, int countOfPerPage) {
        super(view, model, countOfPerPage);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        // Both page builders add the same level and parent_id pair, so first and later pages query
        // the same reply set.
        params.put("level", "1");
        params.put("parent_id", StringUtils.getIdFromUri(getView().parentCommentUri()));

        return params;
    }

    @Override
    public void addParentId(HashMap<String, String> params) {
        params.put("parent_id", StringUtils.getIdFromUri(getView().parentCommentUri()));
    }

    @Override
    protected HashMap<String, String> createMoreDataRequestParams() {
        HashMap<String, String> params = super.createMoreDataRequestParams();
        params.put("level", "1");
        params.put("parent_id", StringUtils.getIdFromUri(getView().parentCommentUri()));

        return params;
    }

    @Override
    public void onBackClick() {
        getView().onBackClick();
    }

    @Override
    protected void incrementCommentsCount() {
        getView().getAdapter().incrementCommentsCount();
    }

    @Override
    protected void decrementCommentsCount() {
        getView().getAdapter().decrementCommentsCount();
    }

    @Override
    public void onReplyClick() {
        getView().setCommentFocus();
    }
}
