/*
 * Wraps the map's network calls as RxJava observables. getUserCity chains two requests: the user
 * info call gives a city id, and that id is then used to fetch the city's geo info.
 * getCompanyClustersObservable fetches clusters and, before passing the response on, links the
 * separately delivered media, companies and addresses into the cluster objects.
 */
package ir.galvalin.map.base.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.MapCluster;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * getData, which BaseMapPresenter calls, is not defined here, so a subclass must provide it.
 */
public abstract class BaseMapModel implements IBaseMapModel {
    @Override
    public Observable<ResponseBase<GeoResponse>> getUserCity() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // Results move to the main thread before flatMap, so the second request starts from there,
        // and its own result is also observed on the main thread.
        return ServiceFabric.getUserServiceOld().getUsersInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBase<UsersResponse>, Observable<ResponseBase<GeoResponse>>>() {
                    @Override
                    public Observable<ResponseBase<GeoResponse>> call(ResponseBase<UsersResponse> usersResponseResponseBase) {
                        // Uses the first user item's city; null data or an empty item list throws
                        // here, and the error goes to the subscriber's onError.
                        String cityId = usersResponseResponseBase.getData().getItems().get(0).getCityId();
                        HashMap<String, String> param = new HashMap<>();
                        // The single city id is sent as the geo_ids value.
                        param.put("geo_ids", cityId);
                        return ServiceFabric.getGeoServiceOld().getGeoInfo(param)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * No observeOn is applied here, unlike in getUserCity, so the thread is left to the caller.
     */
    protected Observable<ResponseBase<MapClusterResponse>> getCompanyClustersObservable(HashMap<String, String> params) {
        return ServiceFabric.getOldMapService().getMapClusters(params)
                .map(new Func1<ResponseBase<MapClusterResponse>, ResponseBase<MapClusterResponse>>() {
                    @Override
                    public ResponseBase<MapClusterResponse> call(ResponseBase<MapClusterResponse> mapClusterResponseResponseBase) {
                        // Each list starts empty, so a null response or null part still gives an
                        // empty list and the loops below do nothing for it.
                        ArrayList<MapCluster> mapClusters = new ArrayList<>();
                        ArrayList<Company> companies = new ArrayList<>();
                        ArrayList<CompanyAddress> companyAddresses = new ArrayList<>();
                        ArrayList<Media> medias = new ArrayList<>();

                        MapClusterResponse mapClusterResponse = mapClusterResponseResponseBase.getData();
                        if (mapClusterResponse != null) {
                            if (mapClusterResponse.getItems() != null) {
                                mapClusters.addAll(mapClusterResponse.getItems());
                            }

                            if (mapClusterResponse.getCompanies() != null) {
                                companies.addAll(mapClusterResponse.getCompanies());
                            }

                            if (mapClusterResponse.getCompanyAddresses() != null) {
                                companyAddresses.addAll(mapClusterResponse.getCompanyAddresses());
                            }

                            if (mapClusterResponse.getMedia() != null) {
                                medias.addAll(mapClusterResponse.getMedia());
                            }

                        }

                        // Link media to companies, companies to addresses, addresses to clusters
                        for (int i = 0; i < companies.size(); i++) {
                            // Each list is filled before it is handed to the next step, so the
                            // loops must keep this order.
                            companies.get(i).fillLogo(medias);
                        }

                        for (int i = 0; i < companyAddresses.size(); i++) {
                            companyAddresses.get(i).fillCompany(companies);
                        }

                        for (int i = 0; i < mapClusters.size(); i++) {
                            mapClusters.get(i).fillCompanyAddress(companyAddresses);
                        }

                        // With null data the response is returned as it came; otherwise its items
                        // are replaced by the list built above.
                        if (mapClusterResponse != null) {
                            mapClusterResponse.setItems(mapClusters);
                        }
                        return mapClusterResponseResponseBase;
                    }
                });
    }
}
