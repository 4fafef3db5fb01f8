/*
 * Contract for fetching one page of a user's bikes as a single asynchronous response, chosen by an
 * offset and a limit.
 */
package ir.galvalin.routes.selectbike.model;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface ISelectBikeModel extends IBaseModel<Void> {

    Single<BikesResponse> getBikes(String userUri, Long offset, Long limit);
}
