/*
 * Presenter for a bike attribute entity page that adds a separately paged list of models, topic
 * and theme navigation, and guest-aware write and subscribe actions on top of BaseBikePresenter.
 * After each refresh, getDataAdditionalAction sets modelsOffset to the number of models in the
 * loaded data. Each onNeedMoreModels call then asks for modelsPageSize more models from that
 * offset and advances it by the count received. Most click handlers forward straight to the view,
 * some passing the view's object URI.
 */
package ir.galvalin.bike.base.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.bike.base.models.BikeAttributeEntityResponse;
import ir.galvalin.bike.base.models.IBikeAttributeEntityModel;
import ir.galvalin.bike.base.views.IBikeAttributeEntityView;
import ir.galvalin.bike.subscribe.views.ISubscribeView;

import java.util.HashMap;

import rx.Subscriber;

public abstract class BikeAttributeEntityPresenter<ResponseClass extends BikeAttributeEntityResponse, ViewClass extends IBikeAttributeEntityView<ResponseClass>, ModelClass extends IBikeAttributeEntityModel<ResponseClass>>
        extends BaseBikePresenter<ResponseClass, ViewClass, ModelClass> implements IBikeAttributeEntityPresenter {
    /**
     * Number of models asked for in each further models request, fixed at construction.
     */
    private final Integer modelsPageSize;
    /**
     * Position of the next models page: 0 at first, replaced on each refresh, and growing as more
     * models arrive.
     */
    private Integer modelsOffset;

    public BikeAttributeEntityPresenter(ViewClass view, ModelClass model, int pageSize, int modelsPageSize) {
        super(view, model, pageSize);
        this.modelsPageSize = modelsPageSize;
        this.modelsOffset = 0;
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<ResponseClass> responseClassResponseBase) {
        // Runs from the refresh callback after the data is shown, so a refresh with 6 models makes
        // the next models request start at 6 and drops any earlier progress.
        modelsOffset = responseClassResponseBase.getData().getModels().size();
    }

    @Override
    public void onSearchClick() {
        getView().goToSearch();
    }

    @Override
    public void onTopicsClick() {
        getView().scrollToTopics();
    }

    @Override
    public void onPopularTopicClick(String uri, int position) {
        getView().goToTopic(uri, position, "");
    }

    @Override
    public void onOwnersClick() {
        getView().goToOwners(getView().getObjectUri());
    }

    @Override
    public void onFollowersClick() {
        getView().goToFollowers(getView().getObjectUri());
    }

    @Override
    public void onWriteClick() {
        // Guests go to the guest screen instead of the action, and a mode other than GUEST or MAIN
        // does nothing.
        switch (getView().getMode()) {
            case GUEST:
                getView().goToGuestScreen(170);
                break;
            case MAIN:
                getView().goToCreateTopic();
                break;
        }
    }

    @Override
    public void onSubscribeClick() {
        // Same mode split as onWriteClick.
        switch (getView().getMode()) {
            case GUEST:
                getView().goToGuestScreen(170);
                break;
            case MAIN:
                getView().goToSubscription();
                break;
        }
    }

    // Handles the result of the subscription screen; returns true if the request code was ours
    @Override
    public boolean onSubscribeResult(int requestCode, int resultCode, Intent data) {
        // Any result for the subscribe request code counts as handled. Only the changed result
        // code updates the buttons, reading IS_SUBSCRIBED and taking a missing extra as false.
        if (requestCode == ISubscribeView.SUBSCRIBE_REQUEST_CODE) {
            if (resultCode == ISubscribeView.SUBSCRIBE_CHANGED_RESULT_CODE) {
                getView().getAdapter().updateButtons(data.getBooleanExtra("IS_SUBSCRIBED", false));
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onThemeClick(Theme theme) {
        getView().goToTopics(theme.getThemeId());
    }

    @Override
    public void onThemeFromDialogClick(Theme theme) {
        // The theme dialog is closed before moving to the chosen theme's topics.
        getView().getChooseThemeDialog().dismiss();
        getView().goToTopics(theme.getThemeId());
    }

    @Override
    public void onAllThemesClick() {
        getView().showAllThemesDialog();
    }

    @Override
    public void onNeedMoreModels() {
        // The wait item is hidden on error or when a response arrives, and onCompleted does
        // nothing further.
        getView().showModelsWaitItem();
        subscription = getModel().getModels(moreModelsParams())
                .subscribe(new Subscriber<ResponseBase<ModelsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideModelsWaitItem();
                    }

                    @Override
                    public void onNext(ResponseBase<ModelsResponse> modelsResponseResponseBase) {
                        getView().hideModelsWaitItem();
                        if (modelsResponseResponseBase.getData() != null) {
                            getView().showMoreModelsData(modelsResponseResponseBase.getData().getItems());
                            // The offset grows by the items received, so an offset of 6 plus 10
                            // new models makes the next request start at 16.
                            modelsOffset += modelsResponseResponseBase.getData().getItems().size();
                        }
                    }
                });
    }

    private HashMap<String, String> moreModelsParams() {
        // Starts from the base request, including uris, and sets offset and count last so they
        // replace any keys of the same name the model added.
        HashMap<String, String> params = getModel().createModelsParams(createRequestParams());
        params.put("offset", modelsOffset.toString());
        params.put("count", modelsPageSize.toString());
        return params;
    }

    @Override
    public void onModelClick(Model model) {
        getView().goToModel(model.getUri());
    }

    @Override
    public void onBikeClick(Bike bike) {
        getView().goToBike(bike.getUri(), "model");
    }

    @Override
    public void onAllBikesClick() {
        getView().goToAllBikes();
    }
}
