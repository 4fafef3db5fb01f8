/*
 * Fills a DialogsAdapter row holder from its inflated item_dialog view when the holder is built.
 * The adapter's bind step then only sets text, the image and the click listener on these fields.
 */
package ir.galvalin.actions.messages.dialogs.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

/**
 * Binds a dialog row's views and placeholder drawable. Unbind clears only the views.
 */
public class DialogsAdapter$DialogViewHolder_ViewBinding implements Unbinder {
  private DialogsAdapter.DialogViewHolder target;

  public DialogsAdapter$DialogViewHolder_ViewBinding(DialogsAdapter.DialogViewHolder target, View source) {
    this.target = target;

    // A missing id throws here and names the field, so a broken row layout fails as soon as the
    // first row is created.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // Loaded once per holder from the row view's context rather than looked up at every bind.
    target.userThumbnailPlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_foto);
  }

  @Override
  public void unbind() {
    DialogsAdapter.DialogViewHolder target = this.target;
    // Unbinding twice throws, and the target reference is dropped before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
    target.message = null;
    target.date = null;
  }
}
