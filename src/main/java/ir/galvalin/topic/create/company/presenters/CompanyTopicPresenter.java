/*
 * The company topic presenter. It reuses BaseTitlesTopicPresenter without changes, bound to the
 * company view and the base topic model.
 */
package ir.galvalin.topic.create.company.presenters;

import ir.galvalin.topic.create.base.models.IBaseTopicModel;
import ir.galvalin.topic.create.base.titles.presenters.BaseTitlesTopicPresenter;
import ir.galvalin.topic.create.company.views.ICompanyTopicView;

public class CompanyTopicPresenter extends BaseTitlesTopicPresenter<ICompanyTopicView, IBaseTopicModel> implements ICompanyTopicPresenter {


    public CompanyTopicPresenter(ICompanyTopicView view, IBaseTopicModel model) {
        super(view, model);
    }
}
