/*
 * Adds the all-media click to the bindings that HorizontalItemsViewHolder_ViewBinding makes for a
 * MediasViewHolder. The superclass binds first in the constructor and unbinds last. The view is
 * kept in allMediaView only so unbind can detach its listener.
 */
package ir.galvalin.profile.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.HorizontalItemsViewHolder_ViewBinding;

public class ProfileAdapter$MediasViewHolder_ViewBinding extends HorizontalItemsViewHolder_ViewBinding {
  private ProfileAdapter.MediasViewHolder target;

  private View allMediaView;

  public ProfileAdapter$MediasViewHolder_ViewBinding(final ProfileAdapter.MediasViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup is required, so a media layout without all_media fails as soon as the row's
    // holder is created.
    view = Utils.findRequiredView(source, R.id.all_media, "method 'onAllMediaClick'");
    allMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllMediaClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileAdapter.MediasViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    allMediaView.setOnClickListener(null);
    allMediaView = null;

    super.unbind();
  }
}
