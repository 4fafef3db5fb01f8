/*
 * Fetches bikes from the old bike service and asks for vendor, model, picture and type data in the
 * same reply. It then links each bike to its media, model and vendor entries from that reply and
 * delivers the result on the Android main thread.
 */
package ir.galvalin.garage.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GarageModel implements IGarageModel {

    @Override
    public Observable<ResponseBase<BikesResponse>> getData(HashMap<String, String> params) {

        String extend = "bikes.vendor_id,bikes.model_id,bikes.pic_id,bikes.type_id";
        // Writes into the caller's map, so the params passed in are changed by this call.
        params.put("extends", extend);
        return ServiceFabric.getOldBikeService().getBikes(params).map(response -> {

            // If the data or its item list is null, the response is passed on unchanged instead of
            // failing.
            if (response.getData() != null && response.getData().getItems() != null) {

                ArrayList<Bike> bikes = response.getData().getItems();
                for (int i = 0; i < bikes.size(); i++) {
                    Bike bike = bikes.get(i);
                    bike.fillMedia(response.getData().getMedia());
                    bike.fillModel(response.getData().getModels());
                    bike.fillVendor(response.getData().getVendors());
                }
            }
            return response;
        }).observeOn(AndroidSchedulers.mainThread());
    }

}
