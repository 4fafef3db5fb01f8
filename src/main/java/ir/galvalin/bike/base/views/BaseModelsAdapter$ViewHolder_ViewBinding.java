/*
 * Binds the adapter's row holder to its layout views: the constructor looks up the image, text and
 * fake views in the inflated row and stores them on the holder. unbind clears those fields and the
 * stored target, so only the first unbind succeeds.
 */
package ir.galvalin.bike.base.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseModelsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseModelsAdapter.ViewHolder target;

  public BaseModelsAdapter$ViewHolder_ViewBinding(BaseModelsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another view type, so the row
    // layout must hold all three views.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.fake = Utils.findRequiredViewAsType(source, R.id.fake, "field 'fake'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseModelsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.fake = null;
  }
}
