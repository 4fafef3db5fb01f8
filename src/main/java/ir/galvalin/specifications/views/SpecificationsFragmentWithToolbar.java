/*
 * Shows the same specifications list in a layout with its own toolbar and back button. It swaps
 * the layout, names the toolbar as the view to shift for insets and sends back clicks to the main
 * activity. Its getInstance mirrors the parent's, keeping the model as a field and as JSON so that
 * recreation restores it.
 */
package ir.galvalin.specifications.views;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.app.Application;

public final class SpecificationsFragmentWithToolbar extends SpecificationsFragment {
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_specifications_with_toolbar;
    }

    public static SpecificationsFragmentWithToolbar getInstance(Model model) {
        SpecificationsFragmentWithToolbar fragment = new SpecificationsFragmentWithToolbar();
        fragment.model = model;
        Bundle args = new Bundle();
        args.putString(ARG_MODEL, Application.getGson().toJson(model));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @OnClick(R.id.back) void onBackClick() {
        getMainActivity().onBackPressed();
    }
}
