/*
 * Loads the list of themes, flags those the user is already subscribed to, and sends subscription
 * requests. getData fetches the user's subscribed theme ids and the full theme list and merges
 * them into one themes response. Requests built here deliver their results on the Android main
 * thread.
 */
package ir.galvalin.bike.subscribe.models;

import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscribeResponse;
import ir.galvalin.api.entities.responses.ThemesResponse;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SubscribeModel implements ISubscribeModel {
    @Override
    public Observable<ResponseBase<ThemesResponse>> getData(HashMap<String, String> parameters) {
        Observable<ResponseBase<SubscribeResponse>> getSubscribedThemes = ServiceFabric.getThemeService().
                getThemesSubscribes(parameters).observeOn(AndroidSchedulers.mainThread());

        // zip waits for one item from each source and pairs them, and an error from either source
        // ends the combined stream with that error.
        return Observable.zip(
                getSubscribedThemes,
                ModelUtils.getThemes(),
                (subscribeResponseResponseBase, themesResponseResponseBase) -> {
                    // Flags are set only when both responses carry their lists; otherwise the
                    // theme response passes through unchanged.
                    if (subscribeResponseResponseBase.getData() != null && subscribeResponseResponseBase.getData().getThemeIds() != null &&
                            themesResponseResponseBase.getData() != null && themesResponseResponseBase.getData().getItems() != null) {
                        final ArrayList<String> subscribedThemesIds = subscribeResponseResponseBase.getData().getThemeIds();
                        final ArrayList<Theme> themes = themesResponseResponseBase.getData().getItems();
                        for (int i = 0; i < themes.size(); i++) {
                            // Each theme is looked up in the id list; for example, with themes A,
                            // B and C and subscribed ids [C], only C is flagged.
                            if (subscribedThemesIds.indexOf(themes.get(i).getThemeId()) >= 0)
                                themes.get(i).setSubscribed(true);
                        }
                    }
                    // The subscription response only supplies the flags; the theme response is
                    // what subscribers receive.
                    return themesResponseResponseBase;
                });
    }

    @Override
    public Observable<ResponseBase<SubscribeResponse>> subscribeThemes(HashMap<String, String> parameters) {
        // Uses the parameter map as given, and observeOn lets subscribers update views directly.
        return ServiceFabric.getThemeService().
                SubscribeThemes(parameters).
                observeOn(AndroidSchedulers.mainThread());
    }
}
