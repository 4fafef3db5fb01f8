/*
 * Drives the topic create and edit screen. It loads an existing topic, keeps the send button in
 * step with the adapter's content, and sends either an add or an edit request. Each request checks
 * connectivity, shows the wait screen and keeps its Subscription in the shared subscription field.
 * getData stores the loaded topic's media IDs in attachedMediaIds and then runs validate. The add
 * and edit requests both start from the same sorted parameter map, and edit only adds the topic ID
 * to it.
 */
package ir.galvalin.topic.create.base.presenters;

import android.os.Bundle;
import android.text.TextUtils;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.app.Application;
import ir.galvalin.media.upload.models.TextBlock;
import ir.galvalin.media.upload.presenters.BaseUploadPresenter;
import ir.galvalin.topic.create.base.models.IBaseTopicModel;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import rx.Subscriber;

import timber.log.Timber;

public abstract class BaseTopicPresenter<ViewClass extends IBaseTopicView, ModelClass extends IBaseTopicModel>
        extends BaseUploadPresenter<TopicsResponse, ViewClass, ModelClass> implements IBaseTopicPresenter {

    public BaseTopicPresenter(ViewClass view, ModelClass model) {
        super(view, model);
    }

    @Override
    public void validate() {
        if (isValid()) {
            getView().enableSendButton();
        } else {
            getView().disableSendButton();
        }
    }

    /**
     * Content counts as present when the adapter holds more than one item, or when any item is a
     * TextBlock with non-empty text. For example, a single empty TextBlock gives false, while two
     * items of any kind give true. Either way the result is false while getMusicLoadCount is above
     * zero.
     */
    private boolean isValid() {
        boolean hasSomeThing = getAdapter().getImages().size() > 1;
        for (int i = 0; i < getAdapter().getImages().size(); i++) {
            if (getAdapter().getImages().get(i) instanceof TextBlock
                    && !TextUtils.isEmpty(((TextBlock) getAdapter().getImages().get(i)).getText())) {
                hasSomeThing = true;
            }
        }
        return getAdapter().getMusicLoadCount() <= 0 && hasSomeThing;
    }

    /**
     * Uses a SortedMap so that addTopic resolves to the Map overload and its sorted endpoint. The
     * block parameters are merged after the title and owner, so any block key with the same name
     * replaces them.
     */
    protected SortedMap<String, String> createAddTopicParameters() {
        SortedMap<String, String> parameters = APIUtils.createBaseParametersSorted();

        parameters.put("title", getView().getTopicTitle().trim());
        parameters.put("uri_owner", getView().getUriOwner());

        // add blocks to parameters
        parameters.putAll(APIUtils.createBlockParameters(getAdapter()));

        parameters.put("return", "object");

        return parameters;
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> parameters = super.createRequestParams();
        // topic_ids comes from the view's topic URI. If it ends up empty, the model's getData
        // fails at once without making a request.
        parameters.put("topic_ids", StringUtils.getIdFromUri(getView().getTopicUri()));
        parameters.put("extends", "topics.blocks, topics.media_ids");

        return parameters;
    }

    @Override
    public void onSendClick() {
        if (getView().isEditMode()) {
            editTopic();
        } else {
            addTopic();
        }
    }

    @Override
    public void getData() {
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }

        // isLoading is cleared in both onCompleted and onError, because after an error onCompleted
        // is not called.
        getView().showWaitScreen();
        getView().hideKeyboard();
        isLoading = true;
        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().hideWaitScreen();
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        getView().hideWaitScreen();
                        isLoading = false;
                        getView().showNoServerConnectionPlaceHolder();
                    }

                    @Override
                    public void onNext(ResponseBase<TopicsResponse> responseBase) {
                        getView().hideDataErrorLoadPlaceHolder();
                        // A response with null data or no items leaves the screen as it was and
                        // shows no error. Only the first item is used.
                        if (responseBase.getData() != null && !Utils.isNullOrEmpty(responseBase.getData().getItems())) {
                            getDataAdditionalAction(responseBase);
                            getView().showData(responseBase.getData());
                            // The media IDs are kept before validate runs, so the send-button
                            // state reflects the loaded topic.
                            attachedMediaIds = responseBase.getData().getItems().get(0).getMediaIds();
                            validate();
                        }
                    }
                });
    }

    private void addTopic() {
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }

        getView().showWaitScreen();
        getView().hideKeyboard();
        isLoading = true;
        // Building these parameters reads the title, owner and blocks from the view and adapter at
        // the moment of sending.
        SortedMap<String, String> parameters = createAddTopicParameters();

        // onCompleted is left empty because onNext already hides the wait screen and clears
        // isLoading.
        subscription = getModel().addTopic(parameters).subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
                isLoading = false;
                getView().showUnknownErrorMessage();
            }

            @Override
            public void onNext(ResponseBase<TopicsResponse> responseBase) {
                // The analytics event is logged for every response, including ones that carry
                // errors instead of a topic.
                logToFirebase();
                getView().hideWaitScreen();
                isLoading = false;
                if (responseBase.getData() != null && !Utils.isNullOrEmpty(responseBase.getData().getItems())) {
                    Topic topic = responseBase.getData().getItems().get(0);
                    getView().closeWithResult(topic);
                } else if (!Utils.isNullOrEmpty(responseBase.getErrors())) {
                    getView().showToast(responseBase.getErrors().get(0).getDetails());
                } else {
                    getView().showUnknownErrorMessage();
                }
            }
        });
    }

    /**
     * Only non-empty titles are put in the bundle, so the add_post event carries only the keys
     * whose values are present.
     */
    private void logToFirebase() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(getView().getThemeTitle())) {
            bundle.putString("theme", getView().getThemeTitle());
        }
        if (!TextUtils.isEmpty(getView().getBikeTitle())) {
            bundle.putString("bike", getView().getBikeTitle());
        }
        if (!TextUtils.isEmpty(getView().getBrandTitle())) {
            bundle.putString("brand", getView().getBrandTitle());
        }
        if (!TextUtils.isEmpty(getView().getCategoryTitle())) {
            bundle.putString("category", getView().getCategoryTitle());
        }
        if (!TextUtils.isEmpty(getView().getReferer())) {
            bundle.putString("referer_post", getView().getReferer());
        }
        Application.getFirebaseAnalytics().logEvent("add_post", bundle);
    }

    private void editTopic() {
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }

        // Any response without items, including one that carries server errors, ends in the
        // generic error message.
        getView().showWaitScreen();
        subscription = getModel().editTopicSorted(createEditTopicParameters())
                .subscribe(new Subscriber<ResponseBase<TopicsResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        getView().showUnknownErrorMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<TopicsResponse> responseBase) {
                        getView().hideWaitScreen();
                        if (responseBase.getData() != null && !Utils.isNullOrEmpty(responseBase.getData().getItems())) {
                            getView().closeWithResult(responseBase.getData().getItems().get(0));
                        } else {
                            getView().showUnknownErrorMessage();
                        }
                    }
                });
    }

    /**
     * Reuses the add parameters, including the title, blocks and return flag, and adds the topic
     * ID from the view's URI. The map is still a SortedMap for editTopicSorted.
     */
    private Map<String, String> createEditTopicParameters() {
        Map<String, String> parameters = createAddTopicParameters();
        parameters.put("topic_id", StringUtils.getIdFromUri(getView().getTopicUri()));
        parameters.put("return", "object");

        return parameters;
    }

    /**
     * Hook that getData calls with a non-empty response before showData. It does nothing here, so
     * subclasses can override it.
     */
    public void getDataAdditionalAction(ResponseBase<TopicsResponse> responseBase) {

    }
}
