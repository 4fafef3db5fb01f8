/*
 * Type-picking variant of the shared titles screen. It supplies a presenter built over a
 * TopicTypesModel with Const.DOUBLE_DEFAULT_COUNT, and a title text read from a string resource
 * bound into selectType.
 */
package ir.galvalin.topic.create.titles.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.TypesResponse;
import ir.galvalin.app.Const;
import ir.galvalin.topic.create.titles.models.TopicTypesModel;
import ir.galvalin.topic.create.titles.presenters.BaseTopicTitlesPresenter;
import ir.galvalin.topic.create.titles.presenters.IBaseTopicTitlesPresenter;

public class TopicTypesActivity extends BaseTopicTitlesActivity<Type, TypesResponse> {
    @BindString(R.string.topic_select_type)
    protected String selectType;

    /**
     * Only the model differs from the themes screen, so the same generic presenter drives loading
     * and paging here.
     */
    @Override
    public IBaseTopicTitlesPresenter createPresenter() {
        return new BaseTopicTitlesPresenter<>(this, new TopicTypesModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    protected String getTitleText() {
        return selectType;
    }
}
