package ir.galvalin.topic.views;

import ir.galvalin.comments.views.CommentsAdapter;

public final class ITopicView$_CC {
    /**
     * Forwards to the view's own getAdapter, so it always returns whatever the view returns and
     * adds nothing itself.
     */
    public static CommentsAdapter $default$getAdapter(ITopicView _this) {
        return _this.getAdapter();
    }
}
