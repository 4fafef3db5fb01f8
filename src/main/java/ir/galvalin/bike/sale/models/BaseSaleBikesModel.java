/*
 * Fetches a page of bikes for sale from the old-bike service and links each bike to the records it
 * references before subscribers see the response. getData writes two entries into the caller's
 * params map, so the map the presenter built is changed in place. Inside the map step, users get
 * their city from the geo list first. Then each bike looks up its model, vendor, media and owner,
 * so owners already carry a city when they are attached.
 */
package ir.galvalin.bike.sale.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public abstract class BaseSaleBikesModel implements IBaseSaleBikesModel {
    @Override
    public Observable<ResponseBase<BikesResponse>> getData(HashMap<String, String> params) {
        // Asks the service to embed the referenced pictures, models, vendors, owners and owner
        // cities in the same response, because the fill calls below read from those lists.
        params.put("extends","bikes.pic_id,bikes.model_id,bikes.vendor_id,bikes.user_id,users.geo_id");
        params.put("sale", "sell");
        // The linking runs on whatever thread the service emits on. Only the subscribers
        // downstream of this chain are moved to the Android main thread.
        return ServiceFabric.getOldBikeService().getBikes(params).map(
                new Func1<ResponseBase<BikesResponse>, ResponseBase<BikesResponse>>() {
                    @Override
                    public ResponseBase<BikesResponse> call(ResponseBase<BikesResponse> responseBaseResponse) {
                        // When data is missing or there are no items, nothing is linked and the
                        // response passes through unchanged.
                        if (responseBaseResponse.getData() != null && !Utils.isNullOrEmpty(responseBaseResponse.getData().getItems())) {
                            ArrayList<Geo> cities = responseBaseResponse.getData().getGeo();

                            ArrayList<User> users = responseBaseResponse.getData().getUsers();
                            // A null or empty user list skips the city step, but that same list is
                            // still handed to fillOwner for every bike.
                            if (!Utils.isNullOrEmpty(users)) {
                                for (int i = 0; i < users.size(); i++) {
                                    users.get(i).fillCity(cities);
                                }
                            }
                            ArrayList<Media> medias = responseBaseResponse.getData().getMedia();
                            ArrayList<Model> models = responseBaseResponse.getData().getModels();
                            ArrayList<Vendor> vendors = responseBaseResponse.getData().getVendors();
                            ArrayList<Bike> bikes = responseBaseResponse.getData().getItems();
                            for (int i = 0; i < bikes.size(); i++) {
                                bikes.get(i).fillModel(models);
                                bikes.get(i).fillVendor(vendors);
                                bikes.get(i).fillMedia(medias);
                                bikes.get(i).fillOwner(users);
                            }
                        }
                        return responseBaseResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
