/*
 * Fulfils the push data operations by forwarding each one to a single collaborator: user lookup
 * goes to UserService, the count refresh to NotificationCountRepository and token renewal to
 * PushRepository.
 */
package ir.galvalin.push.notification.models;

import io.reactivex.Completable;
import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.services.UserService;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.push.serverpush.PushRepository;

import java.util.Collections;
import java.util.Objects;

public class PushNotificationServiceModel implements IPushNotificationServiceModel {

    private final UserService userService;
    private final NotificationCountRepository notificationCountRepository;
    private final PushRepository pushRepository;

    public PushNotificationServiceModel(PushRepository pushRepository,
                                        NotificationCountRepository notificationCountRepository,
                                        UserService userService) {
        this.pushRepository = pushRepository;
        this.notificationCountRepository = notificationCountRepository;
        this.userService = userService;
    }

    @Override
    public Single<User> getUser(String userId) {
        // Long.valueOf throws NumberFormatException at call time for a null or non-numeric id,
        // before any Single exists. An empty user list fails inside map through get(0), and a null
        // first entry fails through requireNonNull; both reach the subscriber as errors.
        return userService.getUsers(Collections.singletonList(Long.valueOf(userId)), Extends.defaults())
                .map(userResponse -> Objects.requireNonNull(userResponse.getUsers().get(0)));
    }

    @Override
    public Completable dispatchNotificationCountsUpdate() {
        return notificationCountRepository.update();
    }

    @Override
    public Completable renewServerToken() {
        return pushRepository.updateToken();
    }
}
