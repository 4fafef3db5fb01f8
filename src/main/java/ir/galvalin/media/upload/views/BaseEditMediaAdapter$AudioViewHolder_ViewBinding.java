/*
 * Binds an audio row holder's root, drag and remove fields to the views with those ids inside the
 * source view, and unbind clears them again. Each lookup fails right away when the view is absent
 * or has the wrong type.
 */
package ir.galvalin.media.upload.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseEditMediaAdapter$AudioViewHolder_ViewBinding implements Unbinder {
  private BaseEditMediaAdapter.AudioViewHolder target;

  public BaseEditMediaAdapter$AudioViewHolder_ViewBinding(BaseEditMediaAdapter.AudioViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.drag = Utils.findRequiredViewAsType(source, R.id.drag, "field 'drag'", CardView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseEditMediaAdapter.AudioViewHolder target = this.target;
    // Unbind works only once: the target is nulled next, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.drag = null;
    target.remove = null;
  }
}
