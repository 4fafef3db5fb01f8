/*
 * Drives the theme subscription screen. getData loads the themes, copies the ids already flagged
 * as subscribed into themeIds and shows the list. Theme clicks and the all-themes toggle then edit
 * themeIds, and onSubscribeClick sends them and closes the screen with a result. Both requests
 * first check connectivity, show a wait screen while running and store their Rx subscription in
 * the inherited field.
 */
package ir.galvalin.bike.subscribe.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscribeResponse;
import ir.galvalin.api.entities.responses.ThemesResponse;
import ir.galvalin.bike.subscribe.models.ISubscribeModel;
import ir.galvalin.bike.subscribe.views.ISubscribeView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class SubscribePresenter extends BasePresenter<ThemesResponse, ISubscribeView, ISubscribeModel>
        implements ISubscribePresenter {

    /**
     * Set only when a load returns a non-null list, and onAllThemeClick(true) iterates it, so a
     * load must have succeeded first.
     */
    ArrayList<Theme> themes;
    /**
     * Holds the ids to send on subscribe, seeded from the loaded flags and changed by clicks.
     */
    private final ArrayList<String> themeIds = new ArrayList<>();

    public SubscribePresenter(ISubscribeView view, ISubscribeModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        if (Utils.isOnline()) {
            getView().showWaitScreen();

            // The request parameters come from createRequestParams, which carry the view's object
            // uri.
            subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<ThemesResponse>>() {
                @Override
                public void onCompleted() {
                    getView().hideWaitScreen();
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideWaitScreen();
                    getView().showNoServerConnectionPlaceHolder();
                }

                @Override
                public void onNext(ResponseBase<ThemesResponse> themesResponseResponseBase) {
                    // A response without data or items shows nothing and leaves themes as it was.
                    if (themesResponseResponseBase.getData() != null &&
                            themesResponseResponseBase.getData().getItems() != null) {
                        themes = themesResponseResponseBase.getData().getItems();
                        for (int i = 0; i < themes.size(); i++) {
                            if (themes.get(i).isSubscribed())
                                themeIds.add(themes.get(i).getThemeId());
                        }
                        getView().showData(themesResponseResponseBase.getData());
                    }
                }
            });
        } else {
            getView().showNoInternetPlaceHolder();
        }
    }

    @Override
    public void onCloseClick() {
        getView().close();
    }

    @Override
    public void onSubscribeClick() {
        if (Utils.isOnline()) {
            final HashMap<String, String> requestParams = createRequestParams();
            // The selected ids are sent as one comma-joined string under theme_ids, next to the
            // base parameters and uri_about.
            requestParams.put("theme_ids", StringUtils.joinStringsByComma(themeIds));

            getView().showWaitScreen();

            subscription = getModel().subscribeThemes(requestParams).subscribe(new Subscriber<ResponseBase<SubscribeResponse>>() {
                @Override
                public void onCompleted() {
                    getView().hideWaitScreen();
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideWaitScreen();
                    getView().showNoServerConnectionPlaceHolder();
                }

                @Override
                public void onNext(ResponseBase<SubscribeResponse> subscribeResponseResponseBase) {
                    if (subscribeResponseResponseBase.getData() != null && subscribeResponseResponseBase.getData().getThemeIds() != null) {
                        // Closes with true when the server returns at least one subscribed id and
                        // with false for an empty list; a missing list shows an error instead.
                        getView().closeWithResult(!subscribeResponseResponseBase.getData().getThemeIds().isEmpty());
                    } else {
                        getView().showUnknownErrorMessage();
                    }
                }
            });
        } else {
            getView().showNoInternetPlaceHolder();
        }
    }

    @Override
    public void onThemeClick(Theme theme) {
        // The theme's isSubscribed value is taken as its new state: true appends its id, and false
        // removes the first matching id.
        if (theme.isSubscribed()) {
            themeIds.add(theme.getThemeId());
        } else {
            themeIds.remove(theme.getThemeId());
        }
    }

    @Override
    public void onAllThemeClick(boolean isChecked) {
        if (isChecked) {
            // The list is cleared before every theme id is added, so checking all leaves each id
            // in it once.
            themeIds.clear();
            for (int i = 0; i < themes.size(); i++)
                themeIds.add(themes.get(i).getThemeId());
        } else {
            themeIds.clear();
        }
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Both requests share this set: the base API parameters plus uri_about from the view.
        final HashMap<String, String> requestParams = APIUtils.createBaseParameters();

        requestParams.put("uri_about", getView().getObjectUri());

        return requestParams;
    }
}
