/*
 * Model contract that adds a social login request, returning an auth response stream, to the base
 * model.
 */
package ir.galvalin.start.models;

import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;

import rx.Observable;

public interface IBaseStartScreenModel<DataClass> extends IBaseModel<DataClass> {

    Observable<ResponseBase<AuthResponse>> socialAuthorization(HashMap<String, String> params);
}
