/*
 * Supplies the more screen with the current user and notification counts. The user request asks
 * the user service to include each user's picture media, then links every returned user to its
 * media from the response's media list before passing the response on. Notification counts are
 * delegated unchanged to the repository, so their timing and content are whatever the repository
 * emits.
 */
package ir.galvalin.main.more.models;

import io.reactivex.Flowable;
import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.api.services.UserService;
import ir.galvalin.notificationcount.model.NotificationCount;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;

import java.util.List;

/**
 * This class is responsible for loading data from server or
 * local repositories.
 */
public class MoreModel implements IMoreModel {
    private final NotificationCountRepository notificationCountRepository;
    private final UserService userService;

    public MoreModel(
            final NotificationCountRepository notificationCountRepository,
            final UserService userService
    ) {
        this.notificationCountRepository = notificationCountRepository;
        this.userService = userService;
    }

    @Override
    public Single<UsersResponse> getCurrentUser() {
        // The extends map requests users.pic_id so the response carries the media the loop below
        // attaches.
        return userService
                .getCurrentUser(Extends
                        .create()
                        .add("users.pic_id")
                        .buildMap())
                .map((response) -> {
                    List<User> userList = response.getItems();
                    List<Media> userMediaList = response.getMedia();
                    // Each user gets its media from the shared list; with zero users the loop is
                    // skipped and the response passes through unchanged.
                    for (int i = 0; i < userList.size(); i++) {
                        userList.get(i).fillMedia(userMediaList);
                    }
                    // The filled list is stored on the response through setUsers before it is
                    // emitted.
                    response.setUsers(userList);
                    return response;
                });
    }

    @Override
    public Flowable<NotificationCount> observeNotificationCounts() {
        return notificationCountRepository.observeNotificationCounts();
    }
}
