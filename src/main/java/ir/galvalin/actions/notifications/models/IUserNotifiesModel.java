package ir.galvalin.actions.notifications.models;

import ir.galvalin.api.entities.UserNotify;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UserNotifiesResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import java.util.HashMap;

import rx.Observable;

/**
 * Loads pages of the current user's notifications and marks notifications as seen.
 */
public interface IUserNotifiesModel extends IBaseListModel<UserNotify, UserNotifiesResponse> {

    Observable<ResponseBase<UserNotifiesResponse>> setSeen(HashMap<String, String> params);
}
