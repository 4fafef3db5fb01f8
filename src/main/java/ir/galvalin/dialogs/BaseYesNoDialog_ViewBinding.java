/*
 * Binds BaseYesNoDialog's title and button fields, its two click handlers and its two label
 * strings to an inflated view, and unbind undoes this. Each button view is kept so unbind can
 * remove its click listener; the view fields are set to null, and a second unbind throws.
 */
package ir.galvalin.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseYesNoDialog_ViewBinding implements Unbinder {
  private BaseYesNoDialog target;

  private View yesClickTarget;

  private View noClickTarget;

  public BaseYesNoDialog_ViewBinding(BaseYesNoDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // A single lookup serves both the yesView field and the yesClick handler, so the error text
    // names both when the view is missing.
    view = Utils.findRequiredView(source, R.id.yes, "field 'yesView' and method 'yesClick'");
    target.yesView = Utils.castView(view, R.id.yes, "field 'yesView'", TextView.class);
    yesClickTarget = view;
    // Taps reach yesClick through ButterKnife's debouncing listener, which drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'noView' and method 'noClick'");
    target.noView = Utils.castView(view, R.id.no, "field 'noView'", TextView.class);
    noClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noClick();
      }
    });
    // The label strings are read from the resources of the view's own context at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.yes = res.getString(R.string.yes);
    target.no = res.getString(R.string.no);
  }

  @Override
  public void unbind() {
    BaseYesNoDialog target = this.target;
    // Clearing target first makes unbind one-shot: a repeated call finds null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.yesView = null;
    target.noView = null;

    yesClickTarget.setOnClickListener(null);
    yesClickTarget = null;
    noClickTarget.setOnClickListener(null);
    noClickTarget = null;
  }
}
