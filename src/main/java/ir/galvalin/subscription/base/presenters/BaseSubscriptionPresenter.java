/*
 * Shared presenter for subscription lists, plugged into the list presenter base class through two
 * overrides. Each request is built from the common API parameters plus a count. After a response
 * arrives, the empty-list placeholder is shown or hidden depending on the returned count.
 */
package ir.galvalin.subscription.base.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.models.IBaseSubscriptionModel;
import ir.galvalin.subscription.base.views.IBaseSubscriptionView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public abstract class BaseSubscriptionPresenter<ViewClass extends IBaseSubscriptionView , ModelClass extends IBaseSubscriptionModel>
        extends BaseListPresenter<Follow, SubscriptionsResponse, ViewClass, ModelClass> implements IBaseSubscriptionPresenter {
    public BaseSubscriptionPresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The base parameters come first, and count is added last. A key named count already
        // present in the base set would be replaced here.
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("count", getCount().toString());
        return params;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<SubscriptionsResponse> data) {
        // A count of 0 means the list is empty. The placeholder text needs the user's first name,
        // so when the current user or the name is null nothing is changed.
        if (data.getData().getCount() == 0) {
            User currentUser = data.getData().getCurrentUser();
            if (currentUser != null && currentUser.getFirstName() != null)
                getView().showNoSubscriptionsPlaceholder(currentUser.getFirstName());
        } else {
            // Any non-zero count hides the placeholder.
            getView().hidePlaceholder();
        }
    }
}
