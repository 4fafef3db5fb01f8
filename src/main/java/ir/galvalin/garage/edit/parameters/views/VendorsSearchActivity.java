/*
 * Vendor selection screen built on the generic parameter search activity. It supplies the hint
 * text bound from topic_select_vendor and creates a VendorsSearchPresenter with a fresh
 * VendorsSearchModel that requests DOUBLE_DEFAULT_COUNT items.
 */
package ir.galvalin.garage.edit.parameters.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.garage.edit.parameters.models.VendorsSearchModel;
import ir.galvalin.garage.edit.parameters.models.VendorsSearchResponse;
import ir.galvalin.garage.edit.parameters.presenters.IVendorsSearchPresenter;
import ir.galvalin.garage.edit.parameters.presenters.VendorsSearchPresenter;

public class VendorsSearchActivity extends BaseSearchParametersActivity<Vendor, VendorsResponse, VendorsSearchResponse, IVendorsSearchPresenter> implements IVendorsSearchView
{
	@BindString(R.string.topic_select_vendor)
	protected String selectVendor;
	
	@Override
	public String getHint ()
	{
		return selectVendor;
	}
	
	@Override
	public IVendorsSearchPresenter createPresenter ()
	{
		return new VendorsSearchPresenter(this, new VendorsSearchModel(), Const.DOUBLE_DEFAULT_COUNT);
	}
}
