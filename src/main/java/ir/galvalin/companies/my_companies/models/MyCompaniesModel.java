/*
 * Fetches a page of companies from the companies search service with the caller's parameters. It
 * then links each returned company to its category and its logo, using the category and media
 * lists sent alongside the items. Any missing part of the response is treated as an empty list, so
 * a response with no data passes through unchanged.
 */
package ir.galvalin.companies.my_companies.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MyCompaniesModel implements IMyCompaniesModel {
    @Override
    public Observable<ResponseBase<CompaniesResponse>> getData(HashMap<String, String> params) {
        // Because observeOn comes before map, the category and logo linking also runs on the
        // Android main thread.
        return ServiceFabric.getCompaniesServiceOld()
                .searchCompanies(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ResponseBase<CompaniesResponse>, ResponseBase<CompaniesResponse>>() {
                    @Override
                    public ResponseBase<CompaniesResponse> call(ResponseBase<CompaniesResponse> responseBase) {
                        // Copying into fresh lists turns null response lists into empty ones, so
                        // the loops below need no null checks.
                        ArrayList<Company> items = new ArrayList<>();
                        ArrayList<Media> mediaArrayList = new ArrayList<>();
                        ArrayList<Category> categories = new ArrayList<>();

                        CompaniesResponse companiesResponse = responseBase.getData();
                        if (companiesResponse != null) {
                            if (companiesResponse.getItems() != null) {
                                items.addAll(companiesResponse.getItems());
                            }

                            if (companiesResponse.getMedia() != null) {
                                mediaArrayList.addAll(companiesResponse.getMedia());
                            }

                            if (companiesResponse.getCategories() != null) {
                                categories.addAll(companiesResponse.getCategories());
                            }
                        }

                        for (int j = 0; j < items.size(); j++) {
                            items.get(j).fillCategory(categories);
                        }

                        for (int j = 0; j < items.size(); j++) {
                            items.get(j).fillLogo(mediaArrayList);
                        }

                        // The list written back holds the same Company objects, now filled in. The
                        // original response object is returned, so callers see the changes through
                        // it.
                        if (companiesResponse != null) {
                            companiesResponse.setItems(items);
                        }

                        return responseBase;
                    }
                });
    }
}
