/*
 * Registration model whose data result is an AuthResponse; it adds no methods.
 */
package ir.galvalin.enter.models;

import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.start.models.IBaseStartScreenModel;

public interface IRegistrationModel extends IBaseStartScreenModel<AuthResponse> {
}
