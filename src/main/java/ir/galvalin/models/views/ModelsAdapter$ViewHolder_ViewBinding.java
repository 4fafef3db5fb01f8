/*
 * Binds one row of the models list. Five views are looked up by id into the holder, and the bike
 * placeholder drawable is loaded through the row's context. unbind nulls the five view references
 * and throws if called twice.
 */
package ir.galvalin.models.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ModelsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelsAdapter.ViewHolder target;

  public ModelsAdapter$ViewHolder_ViewBinding(ModelsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // Each lookup throws when the row layout lacks the id; the typed variant also throws when the
    // view has a different class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.counters = Utils.findRequiredViewAsType(source, R.id.counters, "field 'counters'", TextView.class);
    Context context = source.getContext();
    // ContextCompat loads the drawable in the way that suits the running platform version.
    target.bikePlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_bike);
  }

  @Override
  public void unbind() {
    ModelsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.root = null;
    target.avatar = null;
    target.name = null;
    target.counters = null;
  }
}
