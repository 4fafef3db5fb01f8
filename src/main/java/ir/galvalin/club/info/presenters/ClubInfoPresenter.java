/*
 * Runs the club info screen. It checks connectivity, shows a wait screen and asks the model for
 * the club whose id comes from the view's club URI. It then hands a non-null club to the view. It
 * also handles the adapter's row clicks and turns each one into a navigation call on the view.
 */
package ir.galvalin.club.info.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.club.info.models.IClubInfoModel;
import ir.galvalin.club.info.views.ClubInfoAdapter;
import ir.galvalin.club.info.views.IClubInfoView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class ClubInfoPresenter extends BasePresenter<Club, IClubInfoView, IClubInfoModel>
        implements IClubInfoPresenter {
    public ClubInfoPresenter(IClubInfoView view, IClubInfoModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        if (!Utils.isOnline()) {
            // When offline, no request is made and the wait screen is never shown.
            getView().showNoInternetPlaceHolder();
        } else {
            getView().showWaitScreen();
            // The subscription is kept in the base presenter's field.
            subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<Club>>() {
                @Override
                public void onCompleted() {
                    getView().hideWaitScreen();
                }

                @Override
                public void onError(Throwable e) {
                    getView().hideWaitScreen();
                    // Any stream error, whatever its cause, is shown as a server connection
                    // problem.
                    getView().showNoServerConnectionPlaceHolder();
                }

                @Override
                public void onNext(ResponseBase<Club> clubResponseBase) {
                    // The error placeholder is hidden for every response, even when its data is
                    // null and nothing is shown.
                    getView().hideDataErrorLoadPlaceHolder();
                    if (clubResponseBase.getData() != null) {
                        getView().showData(clubResponseBase.getData());
                    }
                }
            });
        }
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // The club id is taken from the view's club URI, so getClubUri must already return a value
        // when a load starts.
        params.put("club_ids", StringUtils.getIdFromUri(getView().getClubUri()));
        // Asks the API to include each club's addresses and contacts, which the model then
        // attaches to the club.
        params.put("extends", "clubs.uri_addresses, clubs.uri_contacts");
        return params;
    }

    @Override
    public void onClubCounterItemClick(int type) {
        // Types other than the members and followers counters are ignored.
        switch (type) {
            case ClubInfoAdapter.CLUB_MEMBERS_COUNTER_ITEM:
                getView().goToMembers();
                break;
            case ClubInfoAdapter.CLUB_FOLLOWERS_COUNTER_ITEM:
                getView().goToFollowers();
                break;
        }

    }

    @Override
    public void onClubAddressItemClick(String address) {
        getView().goToAddress(address);
    }

    @Override
    public void onClubContactItemClick(String key, String value) {
        // The keys match the ones ClubContactItemViewHolder labels; contacts with any other key do
        // nothing on click.
        switch (key) {
            case "phone":
                getView().goToPhone(value);
                break;
            case "email":
                getView().goToEmail(value);
                break;
        }
    }
}
