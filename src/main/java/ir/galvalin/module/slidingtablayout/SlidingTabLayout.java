package ir.galvalin.module.slidingtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.util.Consumer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant
 * feedback as to the user's scroll progress.
 *
 * <p>To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link androidx.fragment.app.Fragment} call
 * {@link #setViewPager(ViewPager)} providing it the ViewPager this layout is being used for.
 *
 * <p>The text colors can be customized via {@link #setTabTextColors(int, int)}.
 *
 * <p>It is possible to provide your own layout for the Tabs in the strip. To specify the layout
 * you can use {@link #setCustomTabView(int)}.
 * You must return a {@link TextView} in the layout,
 * name the TextView {@code android:id="@android:id/text1"}.
 *
 */
public class SlidingTabLayout extends TabLayout {
    @LayoutRes
    private int layout = 0;
    ColorStateList colors = null;
    private boolean mustWasteSpace = true;
    private boolean isInitialized = false;

    public SlidingTabLayout(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs,
                            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        setSmoothScrollingEnabled(false);
        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.SlidingTabLayout, defStyleAttr, 0);
        // Tab mode comes from this library's own styleable and defaults to 0 when the attribute is
        // absent.
        setTabMode(array.getInteger(R.styleable.SlidingTabLayout_tabMode, 0));
        array.recycle();
    }

    /**
     * Set the custom layout to be inflated for the tab views.
     *
     * @param layoutResId Layout id to be inflated
     */
    public void setCustomTabView( @LayoutRes int layoutResId) {
        // Tabs are built only once, in setViewPager, so this must come first. Later calls throw
        // IllegalStateException.
        checkNotInitialized();
        layout = layoutResId;
    }

    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(final ViewPager pager) {
        checkNotInitialized();
        setupScrolling(pager);
        setupClicking(pager);
        populate(pager);
        // Set only after the tabs are built; any second call throws IllegalStateException.
        isInitialized = true;
    }

    private void setupScrolling(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the indicator straight to the new page with no partial offset.
                setScrollPosition(position, 0f, true);
                final Tab tab = getTabAt(position);
                if (tab != null && position != getSelectedTabPosition()) {
                    selectTab(tab);
                }
            }
        });
    }


    private void populate(final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException();
        }
        final int currentItem = viewPager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            final CharSequence pageTitle = adapter.getPageTitle(i);

            TabLayout.Tab tab = newTab();
            if(layout != 0) {
                // Set before the text so the title lands in the custom layout's text1 view.
                tab.setCustomView(layout);
            }
            tab.setText(pageTitle);
            if(colors != null) {
                // Whenever colours are set, each tab view must contain a TextView with id text1.
                TextView text = tab.view.findViewById(android.R.id.text1);
                text.setTextColor(colors);
            }
            // Added unselected; the pager's current page is selected below once its tab exists.
            addTab(tab, false);


            // Runs once enough tabs exist to hold the current item. The listener from
            // setupClicking then sets the same page again.
            if (currentItem != getSelectedTabPosition() && currentItem < getTabCount()) {
                selectTab(getTabAt(currentItem));
            }
        }

        resetSpacing();

        setScrollPosition(currentItem, 0f, true);
    }

    private void forEachTab(Consumer<Tab> consumer) {
        for (int i = 0; i < getTabCount(); i++) {
            consumer.accept(Objects.requireNonNull(getTabAt(i)));
        }
    }

    /**
     * Sets whether to waste space on each sides of tab label to make each one of identical width.
     */
    public void setDistributeEvenly(final boolean mustWasteSpace) {
        // Takes effect immediately. Before setViewPager there are no tabs, so only the flag is
        // stored.
        this.mustWasteSpace = mustWasteSpace;

        resetSpacing();
    }

    /**
     * With even distribution, every tab's minimum width becomes the widest measured tab: 80, 120
     * and 95 px all become 120. Otherwise it is reset to 0.
     */
    private void resetSpacing() {
        int minWidth = 0;
        if(mustWasteSpace) {
            final int[] maxWidth = {0};
            forEachTab(tab -> {
                // Tabs not laid out yet report zero size, so they are measured first.
                ensureMeasured(tab.view);
                final int w = tab.view.getMeasuredWidth();
                maxWidth[0] = Math.max(maxWidth[0], w);
            });

            minWidth = maxWidth[0];
        }

        final int finalMinWidth = minWidth;
        forEachTab(tab -> tab.view.setMinimumWidth(finalMinWidth));
    }


    /**
     * Tapping a tab switches the pager page without animation; unselect and reselect do nothing.
     */
    private void setupClicking(final ViewPager viewPager) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    @Override
    public void setTabTextColors(int normalColor, int selectedColor) {
        checkNotInitialized();
        final ColorStateList colors = createColorStateList(normalColor, selectedColor);
        this.colors = colors;
        super.setTabTextColors(colors);
    }

    private void checkNotInitialized() {
        if (isInitialized) {
            throw new IllegalStateException();
        }
    }

    /**
     * Selected comes first because ColorStateList uses the first matching state. The empty set
     * matches anything and acts as the fallback.
     */
    private static ColorStateList createColorStateList(final int normalColor,
                                                final int selectedColor) {

        final int[][] states = new int[][]{
                View.SELECTED_STATE_SET,
                View.EMPTY_STATE_SET
        };

        final int[] colors = new int[]{
                selectedColor,
                normalColor
        };

        return new ColorStateList(states, colors);
    }

    private static void ensureMeasured(View view) {
        // Only views still at zero width and height are measured, unconstrained, giving the
        // content's natural width.
        if(view.getWidth() == 0 && view.getHeight() == 0) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }
}
