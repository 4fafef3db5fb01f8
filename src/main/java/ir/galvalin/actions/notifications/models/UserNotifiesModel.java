/*
 * getData copies the caller's params, adds the side lists, actions and prefixes to ask for, then
 * links the response in a map step before switching to the main thread. setSeen sends the seen
 * request and, on each reply, starts a badge-count refresh whose result and errors it does not
 * pass on. The repository given to the constructor is the only state kept.
 */
package ir.galvalin.actions.notifications.models;

import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.UserNotify;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UserNotifiesResponse;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.utils.Ignore;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Loads the notifications and links each one to its events and author from the side lists of the
 * same response. Marking notifications as seen asks the count repository for fresh badge counts.
 */
public class UserNotifiesModel implements IUserNotifiesModel {

    private final NotificationCountRepository notificationCountRepository;

    public UserNotifiesModel(NotificationCountRepository notificationCountRepository) {
        this.notificationCountRepository = notificationCountRepository;
    }

    @Override
    public Observable<ResponseBase<UserNotifiesResponse>> getData(HashMap<String, String> params) {
        // Copied so the caller's map gets no extends, actions or prefixes; any of these keys it
        // already had are overwritten.
        HashMap<String, String> localParams = new HashMap<>(params);
        // These four keys match the four fill calls below on users, communities, companies and
        // clubs.
        localParams.put("extends", "users.pic_id,communities.media_id,companies.logo_id,clubs.media_id");
        localParams.put("actions", StringUtils.joinStringsByComma(ModelUtils.getNotificationActionList()));
        localParams.put("prefixes", ModelUtils.getUserEventsPrefixes());

        // The map step runs before observeOn, so only the linked response reaches the main thread.
        return ServiceFabric.getUserServiceOld().getUserNotifies(localParams)
                .map(response -> {
                    UserNotifiesResponse data = response.getData();
                    // Without data, items or events there is nothing to link.
                    if (data == null || data.getItems() == null || Utils.isNullOrEmpty(data.getEvents()))
                        return response;
                    // Without media the authors get no pictures, but the notifications are still
                    // linked to their events and authors.
                    if (data.getMedia() != null) {
                        if (data.getUsers() != null)
                            for (User user : data.getUsers())
                                user.fillMedia(data.getMedia());
                        if (data.getCommunities() != null)
                            for (Community community : data.getCommunities())
                                community.fillMedia(data.getMedia());
                        if (data.getCompanies() != null)
                            for (Company company : data.getCompanies())
                                company.fillLogo(data.getMedia());
                        if (data.getClubs() != null)
                            for (Club club : data.getClubs())
                                club.fillMedia(data.getMedia());
                    }
                    // Events first, because the author is found through the first event.
                    for (UserNotify userNotify : data.getItems()) {
                        userNotify.fillEvents(data.getEvents());
                        // The author is looked up among all four lists, and any of them may be
                        // null here, since the checks above allow it.
                        userNotify.fillAuthor(data.getUsers(), data.getCommunities(), data.getCompanies(), data.getClubs());
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<UserNotifiesResponse>> setSeen(HashMap<String, String> params) {
        // doOnNext runs before observeOn; the refresh is subscribed on its own, so a failure there
        // is only logged and does not fail setSeen.
        return ServiceFabric.getUserServiceOld().setNotifySeen(params)
                // The badges count unseen notifications, so they are fetched again.
                .doOnNext(response -> notificationCountRepository.update().subscribe(Ignore::it, Timber::e))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
