/*
 * Typed wrapper that lets a models list response also hold popular models; all of its behaviour
 * comes from BaseSearchResponse.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;

public class ModelsSearchResponse extends BaseSearchResponse<Model,ModelsResponse>{

    public ModelsSearchResponse(ModelsResponse response) {
        super(response);
    }
}
