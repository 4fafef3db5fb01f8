/*
 * Wires the instructions layout to InstructionsActivity. It assigns pager, tabLayout, nextPage and
 * gotIt, and attaches debounced click listeners to next page, got it and close. unbind nulls those
 * fields, removes the listeners and then runs the base unbind; a second call throws.
 */
package ir.galvalin.instructions.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class InstructionsActivity_ViewBinding extends BaseMVPActivity_ViewBinding {

    private InstructionsActivity target;

    private View nextPageView;
    private View gotItView;
    private View closeView;

    public InstructionsActivity_ViewBinding(InstructionsActivity target) {
        // Binds against the window's decor view, so ids anywhere in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public InstructionsActivity_ViewBinding(final InstructionsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dot_tab_layout, "field 'tabLayout'", TabLayout.class);

        // The same view serves as the nextPage field and as the click target, so one lookup covers
        // both.
        View next = Utils.findRequiredView(source, R.id.next_page, "field 'nextPage' and method 'onNextPageClick'");
        target.nextPage = next;
        nextPageView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextPageClick();
            }
        });

        next = Utils.findRequiredView(source, R.id.got_it, "field 'gotIt' and method 'onGotItClick'");
        target.gotIt = next;
        gotItView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGotItClick();
            }
        });

        // close has no field on the activity; only this binding keeps a reference to it, so that
        // unbind can remove its listener.
        next = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        InstructionsActivity target = this.target;
        // A repeated unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabLayout = null;
        target.nextPage = null;
        target.gotIt = null;
        // Removing the listeners stops the views from referencing the activity through them.
        nextPageView.setOnClickListener(null);
        nextPageView = null;
        gotItView.setOnClickListener(null);
        gotItView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        super.unbind();
    }
}
