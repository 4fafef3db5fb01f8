/*
 * Wires an EditTextViewHolder to its layout: the constructor finds the required FrameLayout root
 * and EditText text in the source view and stores them in the holder, and unbind releases both.
 */
package ir.galvalin.media.upload.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseUploadMediaAdapter$EditTextViewHolder_ViewBinding implements Unbinder {
  private BaseUploadMediaAdapter.EditTextViewHolder target;

  public BaseUploadMediaAdapter$EditTextViewHolder_ViewBinding(
      BaseUploadMediaAdapter.EditTextViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseUploadMediaAdapter.EditTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind throw at the check above, so the fields are cleared
    // only once.
    this.target = null;

    target.root = null;
    target.text = null;
  }
}
