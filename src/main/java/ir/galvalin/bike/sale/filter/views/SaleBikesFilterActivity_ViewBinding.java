/*
 * Connects SaleBikesFilterActivity's annotated fields and click methods to its layout. The
 * constructor looks up each required view in source and casts the filter rows to FilterLayout. For
 * clickable rows it keeps the view in its own field and attaches a debouncing listener that calls
 * the activity's click method. unbind reverses this: it nulls the activity's fields, detaches the
 * listeners, then lets the base binding release its own part. Calling unbind a second time throws.
 */
package ir.galvalin.bike.sale.filter.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.filter.views.BaseFilterActivity_ViewBinding;
import ir.galvalin.ui.custom.FilterLayout;

public class SaleBikesFilterActivity_ViewBinding extends BaseFilterActivity_ViewBinding {
    /**
     * This is null after unbind and also marks that unbinding has happened.
     */
    private SaleBikesFilterActivity target;

    /**
     * These view fields exist only so unbind can detach the listeners from the same views that got
     * them.
     */
    private View view2131363124;
    private View view2131362551;
    private View view2131362558;
    private View view2131362718;
    private View view2131362692;

    public SaleBikesFilterActivity_ViewBinding(SaleBikesFilterActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public SaleBikesFilterActivity_ViewBinding(final SaleBikesFilterActivity target, View source) {
        // The base class binds its own views first, before this class binds its fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so a broken layout shows up as soon as the screen is bound.
        view = Utils.findRequiredView(source, R.id.vendor, "field 'vendorsFilter' and method 'onVendorClick'");
        target.vendorsFilter = Utils.castView(view, R.id.vendor, "field 'vendorsFilter'", FilterLayout.class);
        view2131363124 = view;
        // The debouncing listener drops rapid repeated taps, so a double tap doesn't launch the
        // same picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVendorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.model, "field 'modelsFilter' and method 'onModelClick'");
        target.modelsFilter = Utils.castView(view, R.id.model, "field 'modelsFilter'", FilterLayout.class);
        view2131362551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModelClick();
            }
        });
        // The wrapper layouts have no click handler, so no separate view field is kept for them.
        target.modelsFilterLayout = Utils.findRequiredView(source, R.id.model_filter_layout, "field 'modelsFilterLayout'");
        view = Utils.findRequiredView(source, R.id.modification, "field 'modificationsFilter' and method 'onModificationClick'");
        target.modificationsFilter = Utils.castView(view, R.id.modification, "field 'modificationsFilter'", FilterLayout.class);
        view2131362558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModificationClick();
            }
        });
        target.modificationsFilterLayout = Utils.findRequiredView(source, R.id.modification_filter_layout, "field 'modificationsFilterLayout'");
        view = Utils.findRequiredView(source, R.id.region, "field 'regionsFilter' and method 'onRegionClick'");
        target.regionsFilter = Utils.castView(view, R.id.region, "field 'regionsFilter'", FilterLayout.class);
        view2131362718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.price, "field 'priceFilter' and method 'onPriceClick'");
        target.priceFilter = Utils.castView(view, R.id.price, "field 'priceFilter'", FilterLayout.class);
        view2131362692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceClick();
            }
        });
        // The result text is looked up and checked to be a TextView in one step.
        target.applyFilterText = Utils.findRequiredViewAsType(source, R.id.apply_filter_text, "field 'applyFilterText'", TextView.class);
    }

    @Override
    public void unbind() {
        SaleBikesFilterActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vendorsFilter = null;
        target.modelsFilter = null;
        target.modelsFilterLayout = null;
        target.modificationsFilter = null;
        target.modificationsFilterLayout = null;
        target.regionsFilter = null;
        target.priceFilter = null;
        target.applyFilterText = null;

        // Removing each listener drops its reference to the activity along with the stored view.
        view2131363124.setOnClickListener(null);
        view2131363124 = null;
        view2131362551.setOnClickListener(null);
        view2131362551 = null;
        view2131362558.setOnClickListener(null);
        view2131362558 = null;
        view2131362718.setOnClickListener(null);
        view2131362718 = null;
        view2131362692.setOnClickListener(null);
        view2131362692 = null;

        // The base binding releases its views last.
        super.unbind();
    }
}
