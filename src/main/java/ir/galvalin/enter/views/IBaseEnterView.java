package ir.galvalin.enter.views;

import ir.galvalin.start.views.IBaseStartScreenView;
import ir.galvalin.ui.mvp.view.IClosable;

/**
 * View contract shared by the login and registration screens: the email and password fields and
 * their error marks, and close.
 */
public interface IBaseEnterView<DataClass> extends IBaseStartScreenView<DataClass>, IClosable {
    String getEmail();

    String getPassword();

    /**
     * true clears the field's error mark, false shows it.
     */
    void reDrawEmail(boolean isValid);

    void reDrawPassword(boolean isValid);
}
