/*
 * Connects a CompanyFragment to its layout. The constructor lets the base binding handle the
 * inherited fields first. It then looks up the toolbar, title, settings and menu views, attaches
 * click listeners on settings, menu, back and search that call the fragment's handlers, and copies
 * four strings from resources. unbind undoes this in reverse: it clears the fields and listeners
 * and calls the base unbind last.
 */
package ir.galvalin.company.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.topics.views.BaseBikeGroupFragment_ViewBinding;

/**
 * Binds CompanyFragment's views, click handlers and strings. The base binding handles the
 * inherited fields.
 */
public final class CompanyFragment_ViewBinding extends BaseBikeGroupFragment_ViewBinding {
    /**
     * Cleared by unbind, so a second unbind throws instead of running twice.
     */
    private CompanyFragment target;

    /**
     * These hold the clicked views so that unbind can detach their listeners.
     */
    private View settingsView;

    private View menuView;

    private View backView;

    private View searchView;

    public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // One lookup serves both the field and the click listener, and the view is kept in
        // settingsView for unbind.
        view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
        target.settings = Utils.castView(view, R.id.settings, "field 'settings'", ImageView.class);
        settingsView = view;
        // The debouncing listener turns rapid repeated taps into a single call to onSettingsClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onMenuClick'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });
        // Back and search only get click handlers; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });

        // The strings are read once, from the context of the bound view, and are not refreshed
        // later.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.addCompanyLink = res.getString(R.string.add_company_link);
        target.news = res.getString(R.string.news);
        target.noNews = res.getString(R.string.no_news);
        target.complain = res.getString(R.string.complain);
    }

    @Override
    public void unbind() {
        CompanyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.settings = null;
        target.menu = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbind.
        settingsView.setOnClickListener(null);
        settingsView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        super.unbind();
    }
}
