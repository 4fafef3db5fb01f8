/*
 * Connects a SettingsFragment to its inflated layout: it looks up the toolbar, push switch and
 * language label, hooks the switch and the back, logout and language buttons to the fragment's
 * handler methods, and loads three strings from resources into the fragment. The constructor does
 * all of this after the base binding, and unbind reverses it, clearing the fragment's view fields
 * and detaching the listeners before delegating to the base unbind. The view7f0a04d9,
 * view7f0a008b, view7f0a00d6 and view7f0a00d5 fields keep the views whose listeners were set so
 * unbind can remove them.
 */
package ir.galvalin.settings.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class SettingsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private SettingsFragment target;

  private View view7f0a04d9;

  private View view7f0a008b;

  private View view7f0a00d6;

  private View view7f0a00d5;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, so
    // every view looked up here must exist.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.toggle_push, "field 'pushToggle' and method 'onToggleChecked'");
    // castView throws IllegalStateException if the view is not a SwitchCompat.
    target.pushToggle = Utils.castView(view, R.id.toggle_push, "field 'pushToggle'", SwitchCompat.class);
    view7f0a04d9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onToggleChecked(button, isChecked);
      }
    });
    target.langSubtext = Utils.findRequiredViewAsType(source, R.id.language_subtext, "field 'langSubtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
    view7f0a008b = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHomeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_logout, "method 'onLogoutButtonClick'");
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoutButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_language, "method 'onShowLanguageClick'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowLanguageClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.pushEnabled = res.getString(R.string.push_enabled);
    target.pushDisabled = res.getString(R.string.push_disabled);
    target.logoutConfirm = res.getString(R.string.logout_confirmation);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pushToggle = null;
    target.langSubtext = null;

    ((CompoundButton) view7f0a04d9).setOnCheckedChangeListener(null);
    view7f0a04d9 = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
