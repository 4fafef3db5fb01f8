/*
 * Attaches the model card views of a feed holder to their views by id and reads the black color
 * from resources once, then clears the views on unbind; the subscribe button fields are bound and
 * released by the parent binding.
 */
package ir.galvalin.feed.feed.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.SubscribeButtonViewHolder_ViewBinding;

public class ModelEventsAdapter$ViewHolder_ViewBinding extends SubscribeButtonViewHolder_ViewBinding {
  private ModelEventsAdapter.ViewHolder target;

  public ModelEventsAdapter$ViewHolder_ViewBinding(ModelEventsAdapter.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The card layout is kept as a plain View because the holder only sets a click listener on it.
    target.cardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'cardLayout'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.modelNameView = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'modelNameView'", TextView.class);
    target.bikersCountView = Utils.findRequiredViewAsType(source, R.id.bikers_count, "field 'bikersCountView'", TextView.class);
    target.followersCountView = Utils.findRequiredViewAsType(source, R.id.followers_count, "field 'followersCountView'", TextView.class);
    Context context = source.getContext();
    // Stored as a plain int, so unbind leaves it in place.
    target.colorBlack = ContextCompat.getColor(context, R.color.black);
  }

  @Override
  public void unbind() {
    ModelEventsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws above, because target is nulled here first.
    this.target = null;

    target.cardLayout = null;
    target.cover = null;
    target.modelNameView = null;
    target.bikersCountView = null;
    target.followersCountView = null;

    super.unbind();
  }
}
