package ir.galvalin.enter.views;

import ir.galvalin.api.entities.responses.AuthResponse;

/**
 * Registration screen: the name fields on top of the shared email and password.
 */
public interface IRegistrationView extends IBaseEnterView<AuthResponse> {
    String getName();

    String getLastName();

    void reDrawName(boolean isValid);

    void reDrawLastName(boolean isValid);
}
