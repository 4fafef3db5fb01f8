/*
 * Bike-list model contract: the base list operations plus getBikes, which fetches one page of
 * models without the type list.
 */
package ir.galvalin.bike.bikes.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import java.util.HashMap;

import rx.Observable;

public interface IBikesModel extends IBaseListModel<Model, ModelsResponse> {
    Observable<ResponseBase<ModelsResponse>> getBikes(HashMap<String, String> standard);
}
