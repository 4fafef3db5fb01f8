/*
 * The marker type for the community presenter, with nothing beyond the base presenter contract.
 */
package ir.galvalin.topic.create.community.presenters;

import ir.galvalin.topic.create.base.presenters.IBaseTopicPresenter;

public interface ICommunityTopicPresenter extends IBaseTopicPresenter {
}
