/*
 * Fetches the category list from the categories service using the caller's request parameters, and
 * hands it on as the same response object changed in place. Before that, each category is given
 * its media from the media list carried in the same response. Results are observed on the Android
 * main thread, so the mapping step and every subscriber run there.
 */
package ir.galvalin.companies.categories.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.CategoriesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CategoriesModel implements IBaseListModel<Category, CategoriesResponse>, ICategoriesModel {

    @Override
    public Observable<ResponseBase<CategoriesResponse>> getData(HashMap<String, String> data) {
        return ServiceFabric.getCategoriesService().getCategories(data)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ResponseBase<CategoriesResponse>, ResponseBase<CategoriesResponse>>() {
                    @Override
                    public ResponseBase<CategoriesResponse> call(ResponseBase<CategoriesResponse> categoriesResponseResponseBase) {
                        ArrayList<Category> categories = new ArrayList<>();
                        ArrayList<Media> media = new ArrayList<>();
                        // Null data or a null list counts as empty, so a response with items but
                        // no media still yields categories, each filling from an empty media list.
                        if (categoriesResponseResponseBase.getData() != null) {
                            if (categoriesResponseResponseBase.getData().getItems() != null) {
                                categories.addAll(categoriesResponseResponseBase.getData().getItems());
                            }
                            if (categoriesResponseResponseBase.getData().getMedia() != null) {
                                media.addAll(categoriesResponseResponseBase.getData().getMedia());
                            }
                        }

                        // Every category picks its own media from the one shared list; with 3
                        // categories and 5 media entries, fillMedia runs 3 times, each time over
                        // the same 5 entries.
                        for (int i = 0; i < categories.size(); i++) {
                            categories.get(i).fillMedia(media);
                        }
                        // The copied list is stored back only when data exists; a response with
                        // null data passes through unchanged.
                        if (categoriesResponseResponseBase.getData() != null) {
                            categoriesResponseResponseBase.getData().setCategories(categories);
                        }
                        return categoriesResponseResponseBase;
                    }
                });
    }
}
