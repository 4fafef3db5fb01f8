/*
 * Screen for choosing a modification of a model. It reuses the base title list with its own
 * layout, a "select version" title and a TopicModificationsPresenter. The general model id comes
 * from the "GENERAL_MODEL_ID" extra set by the model screen. The skip button leaves the screen the
 * same way as back.
 */
package ir.galvalin.topic.create.titles.views;

import butterknife.BindString;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.topic.create.titles.models.TopicModificationsModel;
import ir.galvalin.topic.create.titles.presenters.IBaseTopicTitlesPresenter;
import ir.galvalin.topic.create.titles.presenters.TopicModificationsPresenter;

public class TopicModificationsActivity extends BaseTopicTitlesActivity<Model, ModelsResponse> implements ITopicModificationsView {

    @BindString(R.string.topic_select_version)
    protected String selectType;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_modifications;
    }

    @OnClick(R.id.skip)
    protected void onSkipClick() {
        // Skip reuses the presenter's back handling, so skipping behaves exactly like pressing
        // back.
        getPresenter().onBackClick();
    }

    @Override
    public IBaseTopicTitlesPresenter createPresenter() {
        // This presenter has to implement BaseTopicTitlesAdapter.IEventListener, because the base
        // activity casts it to that type in showData.
        return new TopicModificationsPresenter(this, new TopicModificationsModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    protected String getTitleText() {
        return selectType;
    }

    @Override
    public String getGeneralModelId() {
        // Returns null if the launching intent has no such extra.
        return getIntent().getStringExtra("GENERAL_MODEL_ID");
    }
}
