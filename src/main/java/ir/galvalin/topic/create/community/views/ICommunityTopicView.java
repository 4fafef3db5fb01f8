/*
 * The community view contract, with nothing beyond the base topic view.
 */
package ir.galvalin.topic.create.community.views;

import ir.galvalin.topic.create.base.views.IBaseTopicView;

public interface ICommunityTopicView extends IBaseTopicView {
}
