/*
 * Shows a title and a body text under a toolbar with a back button. getInstance stores both
 * strings in the arguments and in fields, and adjustView reloads them from the arguments before
 * setting the text views, so a recreated fragment shows the same text. It has no data to load: its
 * presenter's getData does nothing, and it acts as its own visible fragment for the bottom tab
 * host. Each show, including every resume, brings the bottom navigation back with animation.
 */
package ir.galvalin.bike.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.ui.mvp.model.IBaseModel;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.ui.mvp.view.IBaseMVPView;
import ir.galvalin.utils.StringUtils;

public final class DescriptionFragment extends BaseMainFragment implements IBaseBottomTabItem {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.text)
    TextView textView;

    private String title;
    private String text;

    @OnClick(R.id.back)
    void onBackClick() {
        // The back button acts like the system back key on the host activity.
        getMainActivity().onBackPressed();
    }

    /**
     * title and text are kept in the fragment arguments and applied to the views in adjustView.
     */
    public static DescriptionFragment getInstance(String title, String text) {
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        fragment.setArguments(args);
        fragment.title = title;
        fragment.text = text;

        return fragment;
    }

    @Override
    protected void adjustView(View mainView) {
        super.adjustView(mainView);

        // Arguments take precedence over the fields; with no arguments the values set in
        // getInstance stay in use.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            text = getArguments().getString("text");
        }
        titleView.setText(title);
        textView.setText(text);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // This screen has no list.
        return null;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        getMainActivity().showNavigationBottomByAnimation();
    }

    @Override
    public IBasePresenter createPresenter() {
        // A presenter with null view and model whose getData does nothing, meeting the MVP base's
        // need for a presenter without fetching anything.
        return new BasePresenter<Void, IBaseMVPView<Void>, IBaseModel<Void>>(null, null) {
            @Override
            public void getData() {

            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen shows the bottom navigation again.
        onFragmentShow();
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // It has no child pages, so it is its own visible fragment.
        return this;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_description;
    }
}
