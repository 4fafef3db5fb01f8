/*
 * Presenter for the vendor screen; it reuses the shared attribute presenter's loading and only
 * routes the all-models click to the view.
 */
package ir.galvalin.vendor.presenters;

import ir.galvalin.bike.base.presenters.BikeAttributeEntityPresenter;
import ir.galvalin.vendor.models.IVendorModel;
import ir.galvalin.vendor.models.VendorResponse;
import ir.galvalin.vendor.views.IVendorView;

public class VendorPresenter extends BikeAttributeEntityPresenter<VendorResponse, IVendorView, IVendorModel> implements IVendorPresenter
{
	/**
	 * pageSize and modelsPageSize are forwarded unchanged. VendorFragment passes 10 for both.
	 */
	public VendorPresenter(IVendorView view, IVendorModel model, int pageSize, int modelsPageSize)
	{
		super(view, model, pageSize, modelsPageSize);
	}

	@Override
	public void onAllModelsClick()
	{
		getView().goToAllModels();
	}
}
