/*
 * Sets up the company topic screen on top of the shared titles-topic activity. It supplies its own
 * layout and a CompanyTopicPresenter backed by a new BaseTopicModel. In edit mode it asks that
 * presenter to load the existing data.
 */
package ir.galvalin.topic.create.company.views;

import android.os.Bundle;

import ir.galvalin.R;
import ir.galvalin.topic.create.base.models.BaseTopicModel;
import ir.galvalin.topic.create.base.titles.views.BaseTitlesTopicActivity;
import ir.galvalin.topic.create.company.presenters.CompanyTopicPresenter;
import ir.galvalin.topic.create.company.presenters.ICompanyTopicPresenter;

public class CompanyTopicActivity extends BaseTitlesTopicActivity<ICompanyTopicPresenter> implements ICompanyTopicView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fetch is only requested in edit mode, and only after super.onCreate has finished the
        // base setup.
        if (isEditMode()) {
            getPresenter().getData();
        }
    }

    @Override
    public ICompanyTopicPresenter createPresenter() {
        return new CompanyTopicPresenter(this, new BaseTopicModel());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_company_topic;
    }

}
