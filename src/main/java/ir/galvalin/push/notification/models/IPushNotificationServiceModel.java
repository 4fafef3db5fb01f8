package ir.galvalin.push.notification.models;

import io.reactivex.Completable;
import io.reactivex.Single;

import ir.galvalin.api.entities.User;

/**
 * Data operations the push delegate needs: a user by id, a notification-count refresh and
 * push-token renewal.
 */
public interface IPushNotificationServiceModel {

    Single<User> getUser(String userId);

    Completable dispatchNotificationCountsUpdate();

    Completable renewServerToken();
}
