/*
 * The marker type for the company presenter, with nothing beyond the titles presenter contract.
 */
package ir.galvalin.topic.create.company.presenters;

import ir.galvalin.topic.create.base.titles.presenters.IBaseTitlesTopicPresenter;

public interface ICompanyTopicPresenter extends IBaseTitlesTopicPresenter {
}
