/*
 * Full-screen walkthrough that pages through instruction images. On creation it asks the presenter
 * for data. showData builds one InstructionFragment per returned URL, installs them in the pager,
 * links the dot tabs and registers the activity as the page listener. On the last page the next
 * button is swapped for got it, and both got it and close end the activity. The screen size for
 * the request is read from the default display.
 */
package ir.galvalin.instructions.views;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.InstructionsResponse;
import ir.galvalin.instructions.models.InstructionsModel;
import ir.galvalin.instructions.presenters.IInstructionsPresenter;
import ir.galvalin.instructions.presenters.InstructionsPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

import java.util.ArrayList;

public class InstructionsActivity extends BaseMVPActivity<InstructionsResponse, IInstructionsPresenter> implements IInstructionsView {
    @BindView(R.id.pager)
    protected ViewPager pager;
    @BindView(R.id.dot_tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.next_page)
    protected View nextPage;
    @BindView(R.id.got_it)
    protected View gotIt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation, so a recreated activity requests the data again.
        getPresenter().getData();
    }

    @Override
    public void showData(InstructionsResponse data) {
        super.showData(data);

        ArrayList<InstructionFragment> instructionFragmentArrayList = new ArrayList<>();
        // items is non-null here, because the presenter calls showData only after checking it.
        ArrayList<String> items = data.getItems();

        for (int i = 0; i < items.size(); i++) {
            InstructionFragment fragment = InstructionFragment.getInstance(items.get(i));
            instructionFragmentArrayList.add(fragment);
        }

        InstructionsPagerAdapter adapter = new InstructionsPagerAdapter(getSupportFragmentManager(), instructionFragmentArrayList);

        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // The true argument lets the tab layout rebuild its dots when the adapter's content
        // changes.
        tabLayout.setupWithViewPager(pager, true);
        // The listener is not called for the initial page, so the buttons are set up by hand. With
        // a single item, page 0 is also the last page, and got it shows at once.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public IInstructionsPresenter createPresenter() {
        return new InstructionsPresenter(this, new InstructionsModel());
    }

    @OnClick(R.id.next_page)
    protected void onNextPageClick() {
        goToNextPage();
    }

    @OnClick(R.id.got_it)
    protected void onGotItClick() {
        close();
    }

    @OnClick(R.id.close)
    protected void onCloseClick() {
        close();
    }

    private void goToNextPage() {

        int currentIndex = pager.getCurrentItem();

        // On the last page the index would pass the end, but ViewPager clamps it, and the next
        // button is hidden there anyway.
        pager.setCurrentItem(currentIndex + 1);
    }

    private void close() {
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_instructions;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // After setupWithViewPager the tab count equals the page count, so this detects the last
        // page; for example, position 3 with 4 tabs.
        if (position == tabLayout.getTabCount() - 1) {
            nextPage.setVisibility(View.GONE);
            gotIt.setVisibility(View.VISIBLE);
        } else {
            // The buttons are swapped back only while got it is showing, so moving between earlier
            // pages leaves them unchanged.
            if (gotIt.getVisibility() == View.VISIBLE) {
                nextPage.setVisibility(View.VISIBLE);
                gotIt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }


    @Override
    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics on every call, so width and height each make their own
        // query.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

}
