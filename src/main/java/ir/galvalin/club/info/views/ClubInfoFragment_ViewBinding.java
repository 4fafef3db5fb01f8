/*
 * Binds a club info fragment to its layout and resources, then releases those references in
 * unbind. The constructor finds the toolbar and the list RecyclerView in the source view and reads
 * the email prefix string from resources. It also puts a debounced click handler on the back view
 * that calls the fragment's onHomeButtonClick. unbind clears the view fields and the click
 * listener, then hands over to the base binding's unbind.
 */
package ir.galvalin.club.info.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class ClubInfoFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private ClubInfoFragment target;

  private View view2131230774;

  public ClubInfoFragment_ViewBinding(final ClubInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view2131230774 = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
    view2131230774.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeButtonClick();
      }
    });
    target.emailPrefix = source.getContext().getResources().getString(R.string.email_prefix);
  }

  @Override
  public void unbind() {
    ClubInfoFragment target = this.target;
    // unbind can succeed only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;

    // The anonymous listener holds the fragment, so removing it stops the back view from keeping
    // the fragment reachable after unbinding.
    view2131230774.setOnClickListener(null);
    view2131230774 = null;

    super.unbind();
  }
}
