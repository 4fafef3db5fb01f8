/*
 * Extends the author-header binding for the companies holder. It adds the nested list, the
 * single-company layout and its logo, and loads the star placeholder drawable. unbind clears the
 * three views in this order, then lets the header binding clear its own. The placeholder is kept
 * because only views are cleared.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class UserEventsAdapter$CompaniesViewHolder_ViewBinding extends UserEventsAdapter$BaseUserEventViewHolder_ViewBinding {
  private UserEventsAdapter.CompaniesViewHolder target;

  public UserEventsAdapter$CompaniesViewHolder_ViewBinding(UserEventsAdapter.CompaniesViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.singleCompanyLayout = Utils.findRequiredView(source, R.id.single_company_layout, "field 'singleCompanyLayout'");
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // This drawable is the placeholder the holder passes when it loads a single company's logo.
    target.placeHolderCompany = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_star);
  }

  @Override
  public void unbind() {
    UserEventsAdapter.CompaniesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.singleCompanyLayout = null;
    target.logo = null;

    super.unbind();
  }
}
