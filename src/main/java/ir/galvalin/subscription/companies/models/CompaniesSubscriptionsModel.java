/*
 * Loads a page of a user's company subscriptions and joins each follow record with its company.
 * Subscriptions are fetched first; their ids drive one companies request with logos extended, and
 * flatMap's result selector merges both responses into the original subscriptions response. Logos
 * are attached to companies, follows are matched to companies, and follows with no match are
 * removed with the total count lowered. Both network results are observed on the Android main
 * thread, so the merge runs there.
 */
package ir.galvalin.subscription.companies.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.CompaniesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.club_company_user.models.BaseClubCompanyUserModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class CompaniesSubscriptionsModel extends BaseClubCompanyUserModel implements ICompaniesSubscriptionsModel {

    @Override
    public Observable<ResponseBase<SubscriptionsResponse>> getSubscriptionsObservable(HashMap<String, String> params) {
        return ServiceFabric.getSubscriptionsService().getSubscriptions(params)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBase<SubscriptionsResponse>, Observable<ResponseBase<CompaniesResponse>>>() {
                    @Override
                    public Observable<ResponseBase<CompaniesResponse>> call(ResponseBase<SubscriptionsResponse> responseBase) {
                        HashMap<String, String> companiesParams = new HashMap<>();
                        // The subscription ids are joined into one comma-separated "company_ids"
                        // value, and "extends" asks for companies.logo_id, the media later used as
                        // logos.
                        companiesParams.put("company_ids", StringUtils.joinStringsByComma(responseBase.getData().getIds()));
                        companiesParams.put("extends", "companies.logo_id");
                        return ServiceFabric.getCompaniesServiceOld().getCompanies(companiesParams)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }, new Func2<ResponseBase<SubscriptionsResponse>, ResponseBase<CompaniesResponse>, ResponseBase<SubscriptionsResponse>>() {
                    @Override
                    public ResponseBase<SubscriptionsResponse> call(ResponseBase<SubscriptionsResponse> subscriptionsResponse, ResponseBase<CompaniesResponse> companiesResponse) {
                        // A separate list allows removal during iteration; null data or items
                        // leave it empty.
                        ArrayList<Follow> subscriptions = new ArrayList<>();
                        if (subscriptionsResponse.getData() != null && subscriptionsResponse.getData().getItems() != null) {
                            subscriptions.addAll(subscriptionsResponse.getData().getItems());
                        }
                        ArrayList<Company> companies = new ArrayList<>();
                        ArrayList<Media> media = new ArrayList<>();
                        if (companiesResponse.getData() != null) {
                            if (companiesResponse.getData().getItems() != null) {
                                companies.addAll(companiesResponse.getData().getItems());
                            }
                            if (companiesResponse.getData().getMedia() != null) {
                                media.addAll(companiesResponse.getData().getMedia());
                            }
                        }
                        // Logos are attached first so each company has its logo before follows are
                        // paired with it.
                        for (int i = 0; i < companies.size(); i++) {
                            companies.get(i).fillLogo(media);
                        }
                        // Calls fillCompany on every follow and ignores the boolean it returns.
                        for (int i = 0; i < subscriptions.size(); i++) {
                            subscriptions.get(i).fillCompany(companies);
                        }
                        // Calls fillCompany again and removes any follow for which it returns
                        // false, through Iterator.remove to avoid a
                        // ConcurrentModificationException.
                        for (Iterator<Follow> iterator = subscriptions.iterator(); iterator.hasNext(); ) {
                            if (!iterator.next().fillCompany(companies)) {
                                iterator.remove();
                                // Keeps the total consistent with removed rows; for example, a
                                // count of 15 with one unmatched follow becomes 14.
                                subscriptionsResponse.getData().setCount(subscriptionsResponse.getData().getCount() - 1);
                            }
                        }
                        // Puts the filtered list back as the response's items.
                        subscriptionsResponse.getData().setItems(subscriptions);
                        return subscriptionsResponse;
                    }
                });
    }
}
