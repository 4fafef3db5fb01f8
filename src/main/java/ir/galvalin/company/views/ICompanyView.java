package ir.galvalin.company.views;

import ir.galvalin.api.entities.User;
import ir.galvalin.company.models.CompanyResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.topics.views.IBaseBikeGroupView;
import ir.galvalin.ui.mvp.view.IRefreshable;

/**
 * The company screen contract the presenter drives.
 */
public interface ICompanyView extends IBaseBikeGroupView<CompanyResponse>, IBaseMainView<CompanyResponse>,
        IRefreshable<CompanyResponse> {

    void adjustViewAfterRequest(CompanyResponse companyResponse);

    void goToEditCompany();

    void goToMap();

    /**
     * isFollow is "y" when the user starts following, "n" when the user stops.
     */
    void updateFollowers(String isFollow, User user);

    void showComplaintDialog();

    void emulateRefresh();

    void close();
}
