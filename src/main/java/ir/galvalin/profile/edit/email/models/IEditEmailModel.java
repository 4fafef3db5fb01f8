/*
 * Model contract for the email edit screen, adding resendCode alongside the base getData that
 * updates the user's info.
 */
package ir.galvalin.profile.edit.email.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;

import rx.Observable;

public interface IEditEmailModel extends IBaseModel<UsersResponse> {
    Observable<ResponseBase<Object>> resendCode(HashMap<String, String> metaData);
}
