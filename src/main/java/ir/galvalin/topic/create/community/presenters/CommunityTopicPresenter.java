/*
 * The community topic presenter. It adds nothing to BaseTopicPresenter and only ties it to the
 * community view and the base topic model.
 */
package ir.galvalin.topic.create.community.presenters;

import ir.galvalin.topic.create.base.models.IBaseTopicModel;
import ir.galvalin.topic.create.base.presenters.BaseTopicPresenter;
import ir.galvalin.topic.create.community.views.ICommunityTopicView;

public class CommunityTopicPresenter extends BaseTopicPresenter<ICommunityTopicView, IBaseTopicModel> implements ICommunityTopicPresenter {

    public CommunityTopicPresenter(ICommunityTopicView view, IBaseTopicModel model) {
        super(view, model);
    }
}
