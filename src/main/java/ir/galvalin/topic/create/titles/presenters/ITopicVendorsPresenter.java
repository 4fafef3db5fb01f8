/*
 * Presenter contract for the vendor picker: a title list with search.
 */
package ir.galvalin.topic.create.titles.presenters;

import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface ITopicVendorsPresenter extends IBaseTopicTitlesPresenter, ISearcher {
}
