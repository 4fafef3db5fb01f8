/*
 * Model contract for the more screen: a one-shot load of the current user and a continuous stream
 * of notification counts.
 */
package ir.galvalin.main.more.models;

import io.reactivex.Flowable;
import io.reactivex.Single;

import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.notificationcount.model.NotificationCount;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IMoreModel extends IBaseModel<UsersResponse> {

    Single<UsersResponse> getCurrentUser();

    Flowable<NotificationCount> observeNotificationCounts();
}
