/*
 * Typed wrapper that lets a vendors list response also hold popular vendors; all of its behaviour
 * comes from BaseSearchResponse.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;

public class VendorsSearchResponse extends BaseSearchResponse<Vendor,VendorsResponse> {

    public VendorsSearchResponse(VendorsResponse response) {
        super(response);
    }
}
