/*
 * Binds a text row holder's text, root, drag and remove fields to the views with those ids inside
 * the source view, and clears them on unbind. The binder keeps the holder only until unbind. A
 * layout missing any of the four ids fails during construction, not later when the field is used.
 */
package ir.galvalin.media.upload.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseEditMediaAdapter$EditTextViewHolder_ViewBinding implements Unbinder {
  private BaseEditMediaAdapter.EditTextViewHolder target;

  public BaseEditMediaAdapter$EditTextViewHolder_ViewBinding(
      BaseEditMediaAdapter.EditTextViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is not found.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.drag = Utils.findRequiredViewAsType(source, R.id.drag, "field 'drag'", CardView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseEditMediaAdapter.EditTextViewHolder target = this.target;
    // Unbind works only once; after this the binder holds nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.root = null;
    target.drag = null;
    target.remove = null;
  }
}
