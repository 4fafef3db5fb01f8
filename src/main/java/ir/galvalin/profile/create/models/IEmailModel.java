/*
 * Base model contract typed to user responses, with nothing added.
 */
package ir.galvalin.profile.create.models;

import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IEmailModel extends IBaseModel<UsersResponse> {
}
