/*
 * Static helper that returns a topic view's adapter typed as the shared CommentsAdapter.
 */
package ir.galvalin.topic.views;

import ir.galvalin.comments.views.CommentsAdapter;

public final class ITopicViewDefaults {
    public static CommentsAdapter defaultGetAdapter(ITopicView view) {
        return view.getAdapter();
    }
}
