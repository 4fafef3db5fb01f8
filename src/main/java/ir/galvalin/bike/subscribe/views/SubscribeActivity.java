/*
 * Shows a list of themes with a select-all row at the top and passes close and subscribe taps to
 * its presenter. onCreate asks the presenter for data. The presenter answers through showData,
 * close or closeWithResult. closeWithResult hands the subscription state and the caller's list
 * positions back to the launching screen.
 */
package ir.galvalin.bike.subscribe.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.ThemesResponse;
import ir.galvalin.app.Application;
import ir.galvalin.bike.subscribe.models.SubscribeModel;
import ir.galvalin.bike.subscribe.presenters.ISubscribePresenter;
import ir.galvalin.bike.subscribe.presenters.SubscribePresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

import java.util.ArrayList;

public class SubscribeActivity extends BaseMVPActivity<ThemesResponse, ISubscribePresenter> implements ISubscribeView {

    @BindView(R.id.list)
    protected RecyclerView list;

    @OnClick(R.id.close)
    protected void onCloseClick() {
        getPresenter().onCloseClick();
    }

    @OnClick(R.id.subscribe)
    protected void onSubscribeClick() {
        getPresenter().onSubscribeClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts as soon as the screen is created; the themes arrive later through
        // showData.
        getPresenter().getData();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void showData(ThemesResponse entityResponse) {
        // The themes are copied into a new list, so inserting the header row leaves the response's
        // own list unchanged; the copy is shallow, so toggling a Theme in the adapter also changes
        // it inside the response.
        ArrayList<IBaseAdapterItem> items = new ArrayList<>(entityResponse.getItems());
        // The select-all row must sit at index 0, because the adapter's updateCheckAllThemes reads
        // that index. It starts checked when every theme is already subscribed, which includes an
        // empty theme list.
        items.add(0, new SubscribeAdapter.CheckAllThemes(SubscribeAdapter.isAllSelected(items)));
        // The presenter also acts as the adapter's event listener, so theme taps reach it
        // directly.
        SubscribeAdapter adapter = new SubscribeAdapter(items, entityResponse.getCount(), getPresenter());
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public ISubscribePresenter createPresenter() {
        return new SubscribePresenter(this, new SubscribeModel());
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void closeWithResult(boolean isSubscribed) {
        Intent data = new Intent();
        data.putExtra(IS_SUBSCRIBED, isSubscribed);
        // Echoes back the caller's list positions, or -1 when the caller did not pass them, so the
        // caller can find the item to update.
        data.putExtra(POSITION, getIntent().getIntExtra(POSITION, -1));
        data.putExtra(POSITION_IN_HORIZONTAL_LIST, getIntent().getIntExtra(POSITION_IN_HORIZONTAL_LIST, -1));
        // Uses SUBSCRIBE_CHANGED_RESULT_CODE rather than RESULT_OK, so callers must check for this
        // code.
        setResult(SUBSCRIBE_CHANGED_RESULT_CODE, data);
        finish();
    }

    @Override
    public String getObjectUri() {
        // Null when the launching intent carries no SUBSCRIBE_OBJECT_URI extra.
        return getIntent().getStringExtra(SUBSCRIBE_OBJECT_URI);
    }
}
