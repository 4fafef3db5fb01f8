/*
 * View contract for model search; getVendorUri reads the vendor URI from the launch intent under
 * the VENDOR_URI key.
 */
package ir.galvalin.garage.edit.parameters.views;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.garage.edit.parameters.models.ModelsSearchResponse;

public interface IModelsSearchView extends IBaseSearchView<Model, ModelsResponse, ModelsSearchResponse> {
    String VENDOR_URI = "VENDOR_URI";

    String getVendorUri();

}
