/*
 * Connects a search result view holder to its layout: the constructor looks up the root, thumbnail
 * and name views and loads both placeholder drawables from the context. unbind clears the view
 * references once; calling it again throws.
 */
package ir.galvalin.search.base.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseSearchAdapter$BaseSearchViewHolder_ViewBinding implements Unbinder {
  private BaseSearchAdapter.BaseSearchViewHolder target;

  public BaseSearchAdapter$BaseSearchViewHolder_ViewBinding(
      BaseSearchAdapter.BaseSearchViewHolder target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, if the layout lacks the id or the view has another
    // type.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    Context context = source.getContext();
    target.userThumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    target.bikeThumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_bike_avatar);
  }

  @Override
  public void unbind() {
    BaseSearchAdapter.BaseSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the placeholder drawables stay set.
    target.root = null;
    target.thumbnail = null;
    target.name = null;
  }
}
