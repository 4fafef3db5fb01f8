/*
 * Static helper returning the view's adapter as the general CommentsAdapter type.
 */
package ir.galvalin.comments.parent.views;

import ir.galvalin.comments.views.CommentsAdapter;

public final class IParentCommentViewDefaults {
    public static CommentsAdapter defaultGetAdapter(IParentCommentView view) {
        return view.getAdapter();
    }
}
