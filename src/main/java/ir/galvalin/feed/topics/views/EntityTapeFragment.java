/*
 * Topic tape screen with a toolbar, back and search buttons and a filter screen, built on the
 * shared topics fragment. It plugs an EntityTopicsPresenter into the base class and passes back
 * clicks to that presenter. When asked, it opens TopicFilterActivity with the current filter.
 */
package ir.galvalin.feed.topics.views;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.app.Const;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;
import ir.galvalin.feed.topics.models.TopicsModel;
import ir.galvalin.feed.topics.presenters.EntityTopicsPresenter;
import ir.galvalin.feed.topics.presenters.ITopicsPresenter;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.utils.StringUtils;

public final class EntityTapeFragment extends TopicsFragment implements IBaseBottomTabItem {

    /**
     * Returned by getInsetShiftedView, so it is the view that is moved when system window insets
     * change.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * رویداد کلیک بر روی گزینه جستجو
     */
    @OnClick(R.id.search)
    public void onSearchClick() {
        showToast("onSearchClick()");
    }

    /**
     * رویداد کلیک بر روی گزینه بازگشت
     */
    @OnClick(R.id.back)
    void onBackClick() {
        getPresenter().onBackClick();
    }

    /**
     * @return منبع جابجا شونده با جابجایی منابع سیستم
     */
    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    /**
     * @return نمونه ای از کلاس
     */
    @SuppressWarnings("unused")
    public static EntityTapeFragment getInstance(String themeId, String sortId, Filter filter) {
        // The fields are set directly so the instance can be used at once, and the same values go
        // into the arguments bundle, which Android keeps when it recreates the fragment.
        EntityTapeFragment fragment = new EntityTapeFragment();
        fragment.themeId = themeId;
        fragment.sortId = sortId;
        fragment.filter = filter;
        fragment.setArguments(createArguments(themeId, sortId, filter));
        return fragment;
    }

    /**
     * ساخت پرزنتر
     */
    @Override
    public ITopicsPresenter createPresenter() {
        // Each call builds a new presenter with a new TopicsModel and Const.DEFAULT_COUNT.
        return new EntityTopicsPresenter(this, new TopicsModel(), Const.DEFAULT_COUNT);
    }

    /**
     * تغییر حالت فرگمنت
     */
    @Override
    public void switchMode() {


    }

    /**
     * @return فرگمنت نمایان
     */
    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    /**
     * @return شناسه لایه
     */
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_entity_tape;
    }

    /**
     * نمایش صفحه فیلتر
     */
    @Override
    public void showFilterActivity() {
        Intent intent = new Intent(getActivity(), TopicFilterActivity.class);
        // The current filter goes out as it is, with SAVE_FILTERS set to false, and the result
        // comes back under CHOOSE_FILTER_DIALOG_CODE to this fragment's onActivityResult.
        intent.putExtra("FILTER", filter);
        intent.putExtra("SAVE_FILTERS", false);
        startActivityForResult(intent, ITopicsPresenter.CHOOSE_FILTER_DIALOG_CODE);
    }

    @Override
    public String getUniqueTag() {
        // The tag is the simple class name followed by whatever createUniqueString returns.
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
