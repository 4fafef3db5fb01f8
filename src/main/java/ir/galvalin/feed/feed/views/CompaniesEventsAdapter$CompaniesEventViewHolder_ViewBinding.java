/*
 * Attaches the cover ImageView of a company card holder to the view with the cover id and detaches
 * it on unbind, with the parent binding handling the base holder's fields around this step.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class CompaniesEventsAdapter$CompaniesEventViewHolder_ViewBinding extends BaseCompaniesEventViewHolder_ViewBinding {
  private CompaniesEventsAdapter.CompaniesEventViewHolder target;

  public CompaniesEventsAdapter$CompaniesEventViewHolder_ViewBinding(CompaniesEventsAdapter.CompaniesEventViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompaniesEventsAdapter.CompaniesEventViewHolder target = this.target;
    // Nulling target below makes a second unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;

    super.unbind();
  }
}
