/*
 * Comment presenter contract extended with a back-click handler.
 */
package ir.galvalin.userbike.comments.presenters;

import ir.galvalin.comments.presenters.ICommentPresenter;

public interface IBikeCommentPresenter extends ICommentPresenter {
    void onBackClick();
}
