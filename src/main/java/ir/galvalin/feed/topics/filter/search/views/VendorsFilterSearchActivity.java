/*
 * Vendor-specific search screen: it supplies the presenter, the hint text and the initially
 * selected entries to the generic BaseFilterSearchActivity.
 */
package ir.galvalin.feed.topics.filter.search.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.feed.topics.filter.search.models.VendorsFilterSearchModel;
import ir.galvalin.feed.topics.filter.search.presenters.IVendorsFilterSearchPresenter;
import ir.galvalin.feed.topics.filter.search.presenters.VendorsFilterSearchPresenter;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;

import java.util.ArrayList;

public class VendorsFilterSearchActivity
  extends BaseFilterSearchActivity<Vendor, VendorsResponse, IVendorsFilterSearchPresenter> implements IVendorsFilterSearchActivity {

  @BindString(R.string.search_vendors_hint) protected String hint;
  @Override
  public IVendorsFilterSearchPresenter createPresenter() {
      return new VendorsFilterSearchPresenter(this, new VendorsFilterSearchModel(), Const.DOUBLE_DEFAULT_COUNT);
  }

  @Override
  public ArrayList<String> getSelectedIdsAndNames() {
    // Copies the vendor entries from the filter held statically by TopicFilterActivity. That
    // filter is null before that screen's onCreate and after it closes, so this throws unless that
    // screen is still open.
    return new ArrayList<>(TopicFilterActivity.getStaticFilter().getVendorsFilters());
  }

  @Override
  public String getHint() {
      return hint;
  }
}
