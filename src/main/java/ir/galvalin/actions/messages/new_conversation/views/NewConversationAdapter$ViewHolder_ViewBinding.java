/*
 * Binds one user row of NewConversationAdapter. It fills the holder's root, thumbnail, name and
 * margin fields from the row view and loads the placeholder drawable. On unbind it clears the view
 * fields.
 */
package ir.galvalin.actions.messages.new_conversation.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class NewConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewConversationAdapter.ViewHolder target;

  @UiThread
  public NewConversationAdapter$ViewHolder_ViewBinding(NewConversationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.margin = Utils.findRequiredView(source, R.id.margin, "field 'margin'");
    Context context = source.getContext();
    // The drawable is resolved through the row's own context. It stays on the holder after unbind,
    // since only the view fields are cleared.
    target.userThumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
  }

  @Override
  public void unbind() {
    NewConversationAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.thumbnail = null;
    target.name = null;
    target.margin = null;
  }
}
