/*
 * Sign-in model: the inherited getData yields an AuthResponse, and remindPassword requests a
 * password reminder.
 */
package ir.galvalin.enter.models;

import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.start.models.IBaseStartScreenModel;

import java.util.HashMap;

import rx.Observable;

public interface ILoginModel extends IBaseStartScreenModel<AuthResponse> {
    Observable<ResponseBase<Object>> remindPassword(HashMap<String, String> parameters);
}
