/*
 * Presenter contract for the replies screen: it also receives the adapter's row events, including
 * reply clicks, and handles back navigation.
 */
package ir.galvalin.comments.parent.presenters;

import ir.galvalin.comments.parent.views.ParentCommentAdapter;
import ir.galvalin.comments.presenters.ICommentPresenter;

public interface IParentCommentPresenter extends ICommentPresenter, ParentCommentAdapter.IEventListener {
    void onBackClick();
}
