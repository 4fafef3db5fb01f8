package ir.galvalin.comments.parent.views;

import ir.galvalin.comments.views.CommentsAdapter;

/**
 * Static helper that forwards to the view's own getAdapter, returning it as a CommentsAdapter.
 */
public final class IParentCommentView$_CC {
    public static CommentsAdapter $default$getAdapter(IParentCommentView view) {
        return view.getAdapter();
    }
}
