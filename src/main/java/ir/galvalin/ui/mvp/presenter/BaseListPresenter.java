/*
 * A presenter for paged lists. getData loads the first page and resets the offset. onNeedMoreData
 * requests the page starting at that offset and advances it by the number of items received. Both
 * send their request through the model's getData and keep the Rx 1 subscription in the shared
 * field, so unSubscribe cancels only the latest request. Subclasses can react to each response
 * through the two AdditionalAction hooks before the view receives it.
 */
package ir.galvalin.ui.mvp.presenter;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseListModel;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

import timber.log.Timber;

public abstract class BaseListPresenter<ItemClass, DataClass extends BaseListResponse<ItemClass>, ViewClass extends IBaseListView<ItemClass, DataClass>, ModelClass extends IBaseListModel<ItemClass, DataClass>>
        extends BasePresenter<DataClass, ViewClass, ModelClass> implements IBaseListPresenter {

    /**
     * The page size sent as count. It starts at initialCount and changes only through setCount.
     */
    private Integer count;
    /**
     * The number of items already loaded. The next page is requested from here.
     */
    private Integer offset;

    public BaseListPresenter(ViewClass view, ModelClass model, int initialCount) {
        super(view, model);
        count = initialCount;
        offset = 0;
    }

    protected Integer getCount() {
        return count;
    }

    protected Integer getOffset() {
        return offset;
    }

    protected void setCount(Integer count) {
        this.count = count;
    }

    protected void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * Adds offset and count on top of createRequestParams. Count is already there and is
     * overwritten with the same value. For example, after a first page of 20 this sends offset 20
     * and count 20.
     */
    protected HashMap<String, String> createMoreDataRequestParams() {
        HashMap<String, String> params = createRequestParams();
        params.put("offset", offset.toString());
        params.put("count", count.toString());
        return params;
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        params.put("count", count.toString());
        return params;
    }

    @Override
    public void getData() {
        // When offline, shows the no-internet placeholder and sends no request, so the offset and
        // the shown data stay as they were.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
        } else {

            getView().showWaitScreen();

            // Only the latest request is kept in subscription, which is the one unSubscribe can
            // cancel.
            subscription = getModel().getData(createRequestParams())
                    .subscribe(new Subscriber<ResponseBase<DataClass>>() {
                        @Override
                        public void onCompleted() {
                            getView().hideWaitScreen();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On failure the error is logged, the wait screen hidden and the
                            // server-error placeholder shown. The offset is left unchanged.
                            Timber.e(throwable);
                            getView().hideWaitScreen();
                            getView().showNoServerConnectionPlaceHolder();
                        }

                        @Override
                        public void onNext(ResponseBase<DataClass> dataClassResponseBase) {
                            // A response with null data or null items still hides the error
                            // placeholder but leaves the offset and the view's data untouched.
                            getView().hideDataErrorLoadPlaceHolder();
                            if (dataClassResponseBase.getData() != null && dataClassResponseBase.getData().getItems() != null) {
                                // The offset restarts at the first page size, so 20 items gives
                                // 20 (taken before the hook, which may add rows of its own).
                                setOffset(dataClassResponseBase.getData().getItems().size());
                                getDataAdditionalAction(dataClassResponseBase);
                                getView().showData(dataClassResponseBase.getData());
                            }
                        }
                    });
        }
    }

    @Override
    public void onNeedMoreData() {
        getView().showWaitItem();
        // No connectivity check is made and no placeholder is shown here. A failure only hides the
        // wait item.
        subscription = getModel().getData(createMoreDataRequestParams())
                .subscribe(new Subscriber<ResponseBase<DataClass>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitItem();
                    }

                    @Override
                    public void onNext(ResponseBase<DataClass> dataClassResponseBase) {
                        getView().hideWaitItem();
                        // Only data is checked for null here. The order is hook, then view, then
                        // the offset grows by the items received: offset 20 plus a page of 15
                        // gives 35.
                        if (dataClassResponseBase.getData() != null) {
                            getMoreDataAdditionalAction(dataClassResponseBase);
                            getView().showMoreData(dataClassResponseBase.getData().getItems());
                            setOffset(getOffset() + dataClassResponseBase.getData().getItems().size());
                        }
                    }
                });
    }

    /**
     * Empty hooks for subclasses. The first runs before the view gets the first page and the
     * second before it gets a further page.
     */
    public void getDataAdditionalAction(ResponseBase<DataClass> response) {
    }

    public void getMoreDataAdditionalAction(ResponseBase<DataClass> response) {
    }
}
