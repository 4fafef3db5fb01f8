/*
 * Declares the edit-garage model: bike loading from the base model, photo upload from the uploader
 * model, and add and edit requests that return a bikes response.
 */
package ir.galvalin.garage.edit.models;

import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;

import rx.Observable;

public interface IEditGarageModel extends IBaseModel<BikesResponse>, PhotoUploader.IUploaderModel {

    Observable<ResponseBase<BikesResponse>> addBike(HashMap<String, String> parameters);

    Observable<ResponseBase<BikesResponse>> editBike(HashMap<String, String> parameters);
}
