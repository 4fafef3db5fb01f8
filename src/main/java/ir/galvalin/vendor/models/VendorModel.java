/*
 * Loads the vendor screen's data and its models list from the API services. getDataWithHeader runs
 * a vendor-info request alongside the base class's data request. Once both answer, it attaches the
 * first returned Vendor to the VendorResponse. The vendor-info and models results are both
 * post-processed so their entities link the media, geo and vendor records sent beside them, then
 * delivered on the Android main thread.
 */
package ir.galvalin.vendor.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.bike.base.models.BikeAttributeEntityModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class VendorModel extends BikeAttributeEntityModel<VendorResponse> implements IVendorModel
{
	@Override
	protected VendorResponse createResponse(TopicsResponse topicsResponse)
	{
		return new VendorResponse(topicsResponse);
	}

	@Override
	public HashMap<String, String> createModelsParams(HashMap<String, String> params)
	{
		// Fresh map holding only the vendor ID taken from the caller's "uris" value; every other
		// caller parameter is dropped for the models request.
		final HashMap<String, String> modelsParams = new HashMap<>();
		modelsParams.put("vendor_ids", StringUtils.getIdFromUri(params.get("uris")));
		return modelsParams;
	}

	@Override
	public Observable<ResponseBase<VendorResponse>> getDataWithHeader(HashMap<String, String> params)
	{
		// zip waits for one result from each source and pairs them; an error from either fails the
		// whole call, so the vendor-info request is as required as the base data.
		return Observable.zip(getVendorObservable(params), super.getDataWithHeader(params), new Func2<ResponseBase<VendorsResponse>, ResponseBase<VendorResponse>, ResponseBase<VendorResponse>>()
		{
			@Override
			public ResponseBase<VendorResponse> call(ResponseBase<VendorsResponse> vendorsResponseBase, ResponseBase<VendorResponse> responseBase)
			{
				// With no vendor returned, the response passes through unchanged and its vendor
				// stays null.
				if ((vendorsResponseBase.getData() != null) && (vendorsResponseBase.getData().getItems() != null) && !vendorsResponseBase.getData().getItems().isEmpty())
					responseBase.getData().setVendor(vendorsResponseBase.getData().getItems().get(0));

				return responseBase;
			}
		});
	}

	private Observable<ResponseBase<VendorsResponse>> getVendorObservable(HashMap<String, String> params)
	{
		final HashMap<String, String> vendorParams = APIUtils.createBaseParameters();
		// Caller values are copied over the base parameters, then vendor_ids and extends are
		// written last so they override any same-named keys the caller sent.
		vendorParams.putAll(params);
		vendorParams.put("vendor_ids", StringUtils.getIdFromUri(params.get("uris")));
		vendorParams.put("extends", "vendors.history,vendors.logo_media_id,vendors.bg_media_id,vendors.cc,vendors.theme_ids");

		return ServiceFabric.getVendorService().getVendorsInfo(vendorParams).map(new Func1<ResponseBase<VendorsResponse>, ResponseBase<VendorsResponse>>()
		{
			@Override
			public ResponseBase<VendorsResponse> call(ResponseBase<VendorsResponse> baseResponseBase)
			{
				// An empty list passes through unfilled; otherwise only the first vendor gets its
				// logo, cover and country resolved from the media and geo lists of the same
				// response.
				if (baseResponseBase.getData().getItems().isEmpty()) return baseResponseBase;

				final Vendor vendor = baseResponseBase.getData().getItems().get(0);
				final ArrayList<Media> medias = baseResponseBase.getData().getMedia();
				vendor.fillLogo(medias);
				vendor.fillCover(medias);
				vendor.fillCountry(baseResponseBase.getData().getGeo());
				return baseResponseBase;
			}
		}).observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<ResponseBase<ModelsResponse>> getModels(HashMap<String, String> params)
	{
		// Copied so the caller's map is left without the added extends key.
		final HashMap<String, String> newParams = new HashMap<>(params);
		newParams.put("extends", "models.white_media_id,models.vendor_id");

		return ServiceFabric.getModelService().getModels(newParams).map(new Func1<ResponseBase<ModelsResponse>, ResponseBase<ModelsResponse>>()
		{
			@Override
			public ResponseBase<ModelsResponse> call(ResponseBase<ModelsResponse> responseBase)
			{
				if ((responseBase.getData() != null) && (responseBase.getData().getItems() != null))
				{
					ArrayList<Model> models = responseBase.getData().getItems();
					// Each model resolves its white-background image and its vendor from the media
					// and vendor lists sent in the same response.
					for (int i = 0; i < models.size(); ++i)
					{
						models.get(i).fillWhiteBackground(responseBase.getData().getMedia());
						models.get(i).fillVendor(responseBase.getData().getVendors());
					}
				}

				return responseBase;
			}
		}).observeOn(AndroidSchedulers.mainThread());
	}
}
