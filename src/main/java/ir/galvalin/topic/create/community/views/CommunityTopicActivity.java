/*
 * The community topic screen, using the base topic activity with its own layout and no title
 * section. It uses a BaseTopicModel-backed presenter. Existing data is requested only when
 * editing, so a new topic starts empty.
 */
package ir.galvalin.topic.create.community.views;

import android.os.Bundle;

import ir.galvalin.R;
import ir.galvalin.topic.create.base.models.BaseTopicModel;
import ir.galvalin.topic.create.base.views.BaseTopicActivity;
import ir.galvalin.topic.create.community.presenters.CommunityTopicPresenter;
import ir.galvalin.topic.create.community.presenters.ICommunityTopicPresenter;

public class CommunityTopicActivity extends BaseTopicActivity<ICommunityTopicPresenter> implements ICommunityTopicView {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_community_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new topic has nothing to load, so getData is skipped outside edit mode.
        if (isEditMode()) {
            getPresenter().getData();
        }
    }

    @Override
    public ICommunityTopicPresenter createPresenter() {
        return new CommunityTopicPresenter(this, new BaseTopicModel());
    }
}
