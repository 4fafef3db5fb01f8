package ir.galvalin.actions.messages.dialogs.presenters;

import android.content.Intent;

import ir.galvalin.actions.messages.dialogs.views.DialogsAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IFabButtonPresenter;

/**
 * The fab starts a new conversation; the adapter's row taps open the conversation of the row.
 */
public interface IDialogsPresenter extends IBaseListPresenter, IFabButtonPresenter, DialogsAdapter.IEventListener {

    /**
     * Takes NewConversationActivity's answer; false for any other request.
     */
    boolean onNewConversationResult(int requestCode, int resultCode, Intent data);
}
