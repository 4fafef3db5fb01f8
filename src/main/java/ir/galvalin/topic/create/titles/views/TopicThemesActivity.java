/*
 * Theme-picking variant of the shared titles screen. It supplies a presenter built over a
 * TopicThemesModel with Const.DOUBLE_DEFAULT_COUNT, and a title text read from a string resource
 * bound into selectType.
 */
package ir.galvalin.topic.create.titles.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.responses.ThemesResponse;
import ir.galvalin.app.Const;
import ir.galvalin.topic.create.titles.models.TopicThemesModel;
import ir.galvalin.topic.create.titles.presenters.BaseTopicTitlesPresenter;
import ir.galvalin.topic.create.titles.presenters.IBaseTopicTitlesPresenter;

public class TopicThemesActivity extends BaseTopicTitlesActivity<Theme, ThemesResponse> {
    @BindString(R.string.topic_select_theme)
    protected String selectType;

    /**
     * The presenter pairs this view with the themes model, so loading and paging are handled by
     * the shared BaseTopicTitlesPresenter.
     */
    @Override
    public IBaseTopicTitlesPresenter createPresenter() {
        return new BaseTopicTitlesPresenter<>(this, new TopicThemesModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    protected String getTitleText() {
        return selectType;
    }
}
