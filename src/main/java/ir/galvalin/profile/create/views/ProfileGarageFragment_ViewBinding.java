/*
 * Attaches ProfileGarageFragment to its layout: it finds the initial layout, the done icon and the
 * Next and Skip buttons, then wires debounced clicks for Next, Skip and Start. unbind nulls the
 * four view fields and detaches all three listeners, and it throws if run twice.
 */
package ir.galvalin.profile.create.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class ProfileGarageFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private ProfileGarageFragment target;

  private View nextView;

  private View skipView;

  private View startView;

  public ProfileGarageFragment_ViewBinding(ProfileGarageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing or has another view type, so layout
    // errors show up at bind time.
    target.initialLayout = Utils.findRequiredViewAsType(source, R.id.initial_layout, "field 'initialLayout'", LinearLayout.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkipClick'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    // start has no fragment field; it is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.start, "method 'onStartClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileGarageFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initialLayout = null;
    target.done = null;
    target.next = null;
    target.skip = null;

    // Every view given a listener in the constructor is detached here: next, skip and start.
    nextView.setOnClickListener(null);
    nextView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    startView.setOnClickListener(null);
    startView = null;

    // The base binding is released last.
    super.unbind();
  }
}
