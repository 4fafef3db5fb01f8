/*
 * Fetches one page of companies for a search request and, before subscribers see it, attaches each
 * company's logo from the media list sent in the same response. The request goes through the
 * companies service and results are observed on the Android main thread, so the mapping step also
 * runs there. That step rewrites the response's item list in place and passes the same response
 * object on.
 */
package ir.galvalin.companies.category_companies.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CategoryCompaniesModel implements ICategoryCompaniesModel {

    @Override
    public Observable<ResponseBase<CompaniesResponse>> getData(HashMap<String, String> params) {
        // The map step returns the very response it receives, so only the item list is replaced
        // and every other field reaches the caller as sent.
        return ServiceFabric.getCompaniesServiceOld().searchCompanies(params).observeOn(AndroidSchedulers.mainThread()).map(new Func1<ResponseBase<CompaniesResponse>, ResponseBase<CompaniesResponse>>() {
            @Override
            public ResponseBase<CompaniesResponse> call(ResponseBase<CompaniesResponse> response) {
                ArrayList<Company> companies = new ArrayList<>();
                ArrayList<Media> media = new ArrayList<>();
                CompaniesResponse data = response.getData();
                // A null data body leaves both lists empty, so the loop below does nothing and the
                // response passes through unchanged.
                if (data != null) {
                    if (data.getItems() != null) {
                        companies.addAll(data.getItems());
                    }

                    if (data.getMedia() != null) {
                        media.addAll(data.getMedia());
                    }
                }
                // Each company searches the full media list for its logo; when no media came back
                // the list is empty rather than null.
                for (int i = 0; i < companies.size(); i++) {
                    companies.get(i).fillLogo(media);
                }
                if (data != null) {
                    data.setItems(companies);
                }
                return response;
            }
        });
    }

}
