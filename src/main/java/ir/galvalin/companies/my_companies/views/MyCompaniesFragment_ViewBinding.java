/*
 * Binds the fragment's list and placeholder views and reads the add-company link string after the
 * base binding has run. Unbind clears the two view references and then hands off to the base
 * unbind.
 */
package ir.galvalin.companies.my_companies.views;

import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class MyCompaniesFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private MyCompaniesFragment target;

  public MyCompaniesFragment_ViewBinding(MyCompaniesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    // The link string is read once at bind time and kept after unbind.
    target.addCompanyLink = source.getContext().getResources().getString(R.string.add_company_link);
  }

  @Override
  public void unbind() {
    MyCompaniesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.placeholder = null;

    super.unbind();
  }
}
