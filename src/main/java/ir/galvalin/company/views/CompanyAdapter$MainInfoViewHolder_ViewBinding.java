/*
 * Fills a CompanyAdapter.MainInfoViewHolder from its row: the thumbnail, name and category views
 * are looked up by id with their required types, and the placeholder drawable is loaded through
 * the row's context. unbind clears the three view fields once, and calling it again throws.
 */
package ir.galvalin.company.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CompanyAdapter$MainInfoViewHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.MainInfoViewHolder target;

  @UiThread
  public CompanyAdapter$MainInfoViewHolder_ViewBinding(CompanyAdapter.MainInfoViewHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    Context context = source.getContext();
    // The drawable is resolved through the row's own context, so it follows that context's theme
    // and configuration.
    target.thumbnailPlaceholder = ContextCompat.getDrawable(context, R.drawable.profile_2);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAdapter.MainInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.name = null;
    target.category = null;
  }
}
