/*
 * Combines list paging, search-text handling and adapter row clicks into one presenter contract
 * for this screen.
 */
package ir.galvalin.actions.messages.new_conversation.presenters;

import ir.galvalin.actions.messages.new_conversation.views.NewConversationAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface INewConversationPresenter extends IBaseListPresenter, ISearcher, NewConversationAdapter.IEventListener {

}
