/*
 * A list presenter whose first page comes from the model's getDataWithHeader instead of getData,
 * while further pages still use getData with offset parameters. The offset is reset to the first
 * page's item count and then grows by each further page's size. Both methods are overridden in
 * full and never call the parent versions.
 */
package ir.galvalin.ui.mvp.presenter;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseListWithHeaderModel;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.utils.Utils;

import rx.Subscriber;

public abstract class BaseListWithHeaderPresenter<ItemClass, DataClass extends BaseListResponse<ItemClass>, ViewClass extends IBaseListView<ItemClass, DataClass>, ModelClass extends IBaseListWithHeaderModel<ItemClass, DataClass>>
        extends BaseListPresenter<ItemClass, DataClass, ViewClass, ModelClass> implements IBaseListPresenter {

    public BaseListWithHeaderPresenter(ViewClass view, ModelClass model, int initialCount) {
        super(view, model, initialCount);
    }

    @Override
    public void getData() {
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
        } else {
            getView().showWaitScreen();

            // Uses the same parameters as the parent's first page: the base parameters plus count,
            // with no offset.
            subscription = getModel().getDataWithHeader(createRequestParams())
                    .subscribe(new Subscriber<ResponseBase<DataClass>>() {
                        @Override
                        public void onCompleted() {
                            getView().hideWaitScreen();
                        }

                        // Unlike the parent, this error is not logged before the placeholder is
                        // shown.
                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideWaitScreen();
                            getView().showNoServerConnectionPlaceHolder();
                        }

                        @Override
                        public void onNext(ResponseBase<DataClass> dataClassResponseBase) {
                            getView().hideDataErrorLoadPlaceHolder();
                            // The offset is set after the hook and showData, so both still see the
                            // offset from before this response.
                            if (dataClassResponseBase.getData() != null && dataClassResponseBase.getData().getItems() != null) {
                                getDataAdditionalAction(dataClassResponseBase);
                                getView().showData(dataClassResponseBase.getData());
                                setOffset(dataClassResponseBase.getData().getItems().size());
                            }
                        }
                    });
        }
    }

    @Override
    public void onNeedMoreData() {
        getView().showWaitItem();
        // Further pages go through getData, not getDataWithHeader, so the model must implement
        // both.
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
                        // getMoreDataAdditionalAction is not called here. The offset grows by the
                        // page size, for example 20 plus 20 gives 40.
                        if (dataClassResponseBase.getData() != null) {
                            getView().showMoreData(dataClassResponseBase.getData().getItems());
                            setOffset(getOffset() + dataClassResponseBase.getData().getItems().size());
                        }
                    }
                });
    }
}
