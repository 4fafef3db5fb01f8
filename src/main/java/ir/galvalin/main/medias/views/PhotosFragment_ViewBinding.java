/*
 * Wires the views of PhotosFragment's layout into its fields after the base binding has bound its
 * own, and fails at once if any of the three ids is missing from the layout. unbind clears those
 * fields before delegating upward. A second call throws because the target reference is already
 * gone.
 */
package ir.galvalin.main.medias.views;

import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultMultiColumnRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

public final class PhotosFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private PhotosFragment target;

  public PhotosFragment_ViewBinding(PhotosFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultMultiColumnRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BikeSwipeRefreshLayout.class);
    target.placeHolder = Utils.findRequiredView(source, R.id.place_holder, "field 'placeHolder'");
  }

  @Override
  public void unbind() {
    PhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;
    target.placeHolder = null;

    super.unbind();
  }
}
