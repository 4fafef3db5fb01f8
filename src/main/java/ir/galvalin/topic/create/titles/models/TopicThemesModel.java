/*
 * Requests themes from the theme service with the given query parameters. In a map step it marks
 * each returned theme as checked or unchecked by comparing the theme's URI with the inherited
 * selectedUri. It then hands the response to subscribers on the Android main thread.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.ThemesResponse;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TopicThemesModel extends BaseTopicTitlesModel<Theme, ThemesResponse> {

    @Override
    public Observable<ResponseBase<ThemesResponse>> getData(HashMap<String, String> params) {
        return ServiceFabric.getThemeService()
                .getThemes(params)
                .map(new Func1<ResponseBase<ThemesResponse>, ResponseBase<ThemesResponse>>() {
                    @Override
                    public ResponseBase<ThemesResponse> call(ResponseBase<ThemesResponse> response) {
                        // A response without data is passed on unchanged, so the loop below only
                        // runs when there is an item list.
                        if (response.getData() == null) {
                            return response;
                        }
                        // Only the theme whose URI matches selectedUri ends up checked.
                        ArrayList<Theme> themes = response.getData().getItems();
                        for (int i = 0; i < themes.size(); i++) {
                            // The theme's URI is the receiver of equals. A null selectedUri
                            // therefore leaves every theme unchecked, because equals(null) is
                            // false. For example, if selectedUri is "a" and the URIs are "a" and
                            // "b", the results are true and false.
                            themes.get(i).setChecked(themes.get(i).getUri().equals(selectedUri));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

}
