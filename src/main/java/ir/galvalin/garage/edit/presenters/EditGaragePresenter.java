/*
 * Drives the add/edit bike screen. It holds the user's vendor, model, modification, year range and
 * cover-photo choices, enables Save only while they form a complete selection, and sends them as
 * an add or edit request. In edit mode getData loads the bike first and seeds the same fields from
 * it. Results from the vendor, model and modification search screens update the selection and
 * clear the choices that depend on it. Photo work goes through a PhotoUploader that calls back
 * into startUploading, stopUploading and onMediaSuccessfulUpload. A successful save closes the
 * view with the filled bike and publishes it on the bike bus.
 */
package ir.galvalin.garage.edit.presenters;

import android.content.Intent;
import android.os.Bundle;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Application;
import ir.galvalin.events.reactivex.RxBuses;
import ir.galvalin.events.reactivex.entity.BikeAddedOrModifiedEvent;
import ir.galvalin.garage.edit.models.IEditGarageModel;
import ir.galvalin.garage.edit.parameters.presenters.IBaseSearchPresenter;
import ir.galvalin.garage.edit.parameters.views.IBaseSearchView;
import ir.galvalin.garage.edit.views.ChooseYearAdapter;
import ir.galvalin.garage.edit.views.ChooseYearDialog;
import ir.galvalin.garage.edit.views.IEditGarageView;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.media.upload.UploadMedia;
import ir.galvalin.media.upload.UploadProgressCoverImageView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;

import rx.Subscriber;

import timber.log.Timber;

public class EditGaragePresenter extends BasePresenter<BikesResponse, IEditGarageView, IEditGarageModel> implements IEditGaragePresenter
{
	private int currentFromYear;
	private int currentToYear;
	private String vendorUri;
	private String modelUri;
	private String modificationUri;
	private boolean isModificationRequired = false;
	private String bikeMediaId;
	private boolean isImageUploading = false;
	private final PhotoUploader photoUploader;
	
	public EditGaragePresenter (IEditGarageView view, IEditGarageModel model)
	{
		super(view, model);
		this.photoUploader = new PhotoUploader(view, this, model);
		this.currentFromYear = DateUtils.getCurrentYear();
		// The To year starts at ChooseYearDialog.CURRENT_TIME, while the From year starts at the
		// actual current year.
		this.currentToYear = ChooseYearDialog.CURRENT_TIME;
	}
	
	@Override
	public void validate ()
	{
		if (isValid())
		{
			getView().enableSaveButton();
		}
		else
		{
			getView().disableSaveButton();
		}
	}
	
	/**
	 * Save needs three things: no cover upload in progress, both a vendor and a model chosen, and
	 * a modification as well when the chosen model has modifications. Example: a vendor and a
	 * model are set, isModificationRequired is true and modificationUri is null, so the result is
	 * false.
	 */
	private boolean isValid ()
	{
		return !isImageUploading && this.vendorUri != null && this.modelUri != null && (!this.isModificationRequired || this.modificationUri != null);
	}
	
	@Override
	public void onPermissionGranted ()
	{
		this.photoUploader.onPermissionGranted();
	}
	
	@Override
	public void setCurrentMediaPath (String currentMediaPath)
	{
		this.photoUploader.setCurrentMediaPath(currentMediaPath);
	}
	
	@Override
	public void getData ()
	{
		if (!Utils.isOnline())
		{
			getView().showNoInternetPlaceHolder();
		}
		else
		{
			getView().showWaitScreen();
			this.subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<BikesResponse>>()
			{
				@Override
				public void onCompleted ()
				{
					getView().hideWaitScreen();
				}
				
				@Override
				public void onError (Throwable e)
				{
					getView().hideWaitScreen();
					getView().showNoServerConnectionPlaceHolder();
				}
				
				@Override
				public void onNext (ResponseBase<BikesResponse> data)
				{
					// An empty or missing item list leaves the form untouched. Only the first
					// returned bike is used.
					if (data.getData() != null && data.getData().getItems() != null && !data.getData().getItems().isEmpty())
					{
						getView().showData(data.getData());
						fillBikeInfo(data.getData().getItems().get(0));
					}
				}
			});
		}
	}
	
	/**
	 * When the bike has a general model, that becomes modelUri and the bike's own model becomes
	 * the modification. Otherwise the bike's model is modelUri and modificationUri stays as it
	 * was. isModificationRequired is not set here, so it keeps its current value.
	 */
	private void fillBikeInfo (Bike bike)
	{
		this.currentFromYear = bike.getYearFrom();
		this.currentToYear = bike.getYearTo();
		this.vendorUri = bike.getVendor().getUri();
		if(bike.getGeneralModel() != null){
			this.modelUri = bike.getGeneralModel().getUri();
			this.modificationUri = bike.getModel().getUri();
		}
		else this.modelUri = bike.getModel().getUri();
		
		if (bike.getImage() != null)
		{
			getView().getImageView().setImageFromMedia(bike.getImage());
			// Keeping the existing image id means an edit that changes no photo still sends the
			// same pic_id.
			this.bikeMediaId = bike.getImageId();
		}
	}
	
	@Override
	protected HashMap<String, String> createRequestParams ()
	{
		HashMap<String, String> params = new HashMap<>();
		params.put("bike_ids", StringUtils.getIdFromUri(getView().getBikeUri()));
		
		return params;
	}
	
	@Override
	public void onYearClick (ChooseYearAdapter.Year year, ChooseYearDialog.YearDialogType type)
	{
		// The dialog is dismissed before the label and field are updated. The chosen year is
		// stored so the next dialog and the save request both use it.
		switch (type)
		{
			case FROM:
				getView().getFromDialog().dismiss();
				getView().setFromYear(year.getYear());
				this.currentFromYear = year.getYear();
				break;
			case TO:
				getView().getToDialog().dismiss();
				getView().setToYear(year.getYear());
				this.currentToYear = year.getYear();
				break;
		}
	}
	
	@Override
	public void onEditCoverClick ()
	{
		Timber.d("Click on EditCover");
		getView().goToPickPhoto();
	}
	
	@Override
	public void onCloseClick ()
	{
		getView().showConfirmExitDialog();
	}
	
	@Override
	public void onSaveClick ()
	{
		if (!Utils.isOnline())
		{
			getView().showNoInternetPlaceHolder();
		}
		else
		{
			// The view's bike mode decides whether the form data is sent as a new bike or as an
			// update to the bike identified by the view's URI.
			switch (getView().getBikeMode())
			{
				case EDIT:
					editBike();
					break;
				case ADD:
					addBike();
					break;
			}
		}
	}
	
	private void addBike ()
	{
		getView().showWaitScreen();
		this.subscription = getModel().addBike(createAddBikeParams()).subscribe(new Subscriber<ResponseBase<BikesResponse>>()
		{
			@Override
			public void onCompleted ()
			{
				getView().hideWaitScreen();
			}
			
			@Override
			public void onError (Throwable e)
			{
				getView().hideWaitScreen();
				getView().showNoServerConnectionPlaceHolder();
			}
			
			@Override
			public void onNext (ResponseBase<BikesResponse> data)
			{
				// The analytics names come from the first entries of the response's models,
				// vendors and types lists. The add_bike event is logged with the bundle before it
				// is filled; the filled bundle is then logged as add_post.
				if (data.getData() != null && data.getData().getItems() != null && !data.getData().getItems().isEmpty())
				{
					Bundle bundle = new Bundle();
					Application.getFirebaseAnalytics().logEvent( "add_bike" , bundle);
					bundle.putString("theme", "");
					bundle.putString("bike", data.getData().getModels().get(0).getName());
					bundle.putString("brand", data.getData().getVendors().get(0).getName());
					bundle.putString("category", data.getData().getTypes().get(0).getName());
					bundle.putString("referer_post", "profile");
					Application.getFirebaseAnalytics().logEvent( "add_post" , bundle);
					
					// The bike is filled before closeWithResult and the bus publish, so both
					// receive the vendor, model, media and other references already resolved.
					Bike bike = getFilledBike( data.getData());
					getView().closeWithResult(data.getData().getItems().get(0).getUri(), bike);
					emitGarageModified(bike);
				}
				else
				{
					getView().showUnknownErrorMessage();
				}
			}
		});
	}
	
	/**
	 * Mirrors addBike but sends createEditBikeParams and logs no analytics. An empty item list
	 * shows the unknown-error message instead of closing.
	 */
	private void editBike ()
	{
		getView().showWaitScreen();
		this.subscription = getModel().editBike(createEditBikeParams()).subscribe(new Subscriber<ResponseBase<BikesResponse>>()
		{
			@Override
			public void onCompleted ()
			{
				getView().hideWaitScreen();
			}
			
			@Override
			public void onError (Throwable e)
			{
				getView().hideWaitScreen();
				getView().showNoServerConnectionPlaceHolder();
			}
			
			@Override
			public void onNext (ResponseBase<BikesResponse> data)
			{
				if (data.getData() != null && data.getData().getItems() != null && !data.getData().getItems().isEmpty())
				{
					Bike bike = getFilledBike( data.getData());
					getView().closeWithResult(data.getData().getItems().get(0).getUri(), bike);
					emitGarageModified(bike);
				}
				else
				{
					getView().showUnknownErrorMessage();
				}
			}
		});
	}
	
	/**
	 * Publishes the saved bike on bikeAddedOrModifiedBus for every subscriber, in addition to the
	 * result handed back through closeWithResult.
	 */
	private void emitGarageModified (Bike bike)
	{
		RxBuses.bikeAddedOrModifiedBus.publish(BikeAddedOrModifiedEvent.builder().setBike(bike).build());
	}
	
	/**
	 * Takes the first returned bike and resolves its references from the side lists in the same
	 * response. The models list is used for both the general model and the model. The bike object
	 * from the response is filled in place and returned.
	 */
	private Bike getFilledBike (BikesResponse data)
	{
		Bike bike = data.getItems().get(0);
		bike.fillVendor(data.getVendors());
		bike.fillMedia(data.getMedia());
		bike.fillGeneralModel(data.getModels());
		bike.fillModel(data.getModels());
		bike.fillOwner(data.getUsers());
		bike.fillSellRegion(data.getGeo());
		bike.fillType(data.getTypes());
		return bike;
	}
	
	private HashMap<String, String> createAddBikeParams ()
	{
		HashMap<String, String> params = APIUtils.createBaseParameters();
		params.put("return", "object");
		// The modification wins over the model when both are set. Example: modelUri names the
		// general model and modificationUri names a version, so model_id is the version's id. With
		// no modification, model_id is the model's id.
		params.put("model_id", StringUtils.getIdFromUri(this.modificationUri != null ? this.modificationUri : this.modelUri));
		// Years are sent as decimal strings built by concatenation, for example 2015 becomes
		// "2015".
		params.put("year_from", "" + this.currentFromYear);
		params.put("year_to", "" + this.currentToYear);
		params.put("extends", "bikes.vendor_id,bikes.type_id,bikes.model_id,bikes.pic_id");
		
		// pic_id is sent only after an upload succeeded or the loaded bike already had an image.
		// description is sent only when it is non-empty.
		if (this.bikeMediaId != null)
		{
			params.put("pic_id", this.bikeMediaId);
		}
		
		String description = getView().getDescription();
		
		if (description != null && !description.isEmpty())
		{
			params.put("description", description);
		}
		
		return params;
	}
	
	private HashMap<String, String> createEditBikeParams ()
	{
		// Edit reuses every add parameter and adds bike_id from the view's bike URI, so both
		// requests carry the same form data.
		HashMap<String, String> params = createAddBikeParams();
		params.put("bike_id", StringUtils.getIdFromUri(getView().getBikeUri()));
		return params;
	}
	
	@Override
	public void onFromClick ()
	{
		// Passes the To year first and the current From year second. onToClick passes them the
		// other way round, so each dialog receives the opposite bound first.
		getView().showFromYearDialog(this.currentToYear, this.currentFromYear);
	}
	
	@Override
	public void onToClick ()
	{
		getView().showToYearDialog(this.currentFromYear, this.currentToYear);
	}
	
	@Override
	public void onVendorClick ()
	{
		getView().goToVendorSearch();
	}
	
	@Override
	public void onModelClick ()
	{
		// vendorUri may still be null if no vendor has been chosen. The same applies to modelUri
		// in onModificationClick.
		getView().goToModelSearch(this.vendorUri);
	}
	
	@Override
	public void onModificationClick ()
	{
		getView().goToModificationSearch(this.modelUri);
	}
	
	@Override
	public boolean onPickPhotoResult (int requestCode, int resultCode, Intent data)
	{
		return this.photoUploader.onPickPhotoResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onEditPhotoResult (int requestCode, int resultCode, Intent data)
	{
		return this.photoUploader.onEditPhotoResult(requestCode, resultCode, data);
	}
	
	/**
	 * Reuses the screen's cover view as the upload target: it is reinitialised with the bitmap
	 * decoded from the picked file and returned to the uploader.
	 */
	@Override
	public UploadMedia createAndInitPhotoView (File photo, MediaType mediaType, String extension)
	{
		UploadProgressCoverImageView editCoverView = getView().getImageView();
		editCoverView.reinitialize(ImageUtils.getBitmapFromFile(photo));
		return editCoverView;
	}
	
	@Override
	public void onMediaSuccessfulUpload (ResponseBase<MediaResponse> data, UploadMedia photoView)
	{
		// Stores the id of the first returned media item; createAddBikeParams later sends it as
		// pic_id.
		this.bikeMediaId = data.getData().getItems().get(0).getMediaID();
		validate();
	}
	
	@Override
	public void onMediaFailedUpload (UploadMedia photoView)
	{
	}
	
	/**
	 * While the flag is true, isValid fails, so Save stays disabled and the cover button is locked
	 * until stopUploading clears the flag.
	 */
	@Override
	public void startUploading (UploadMedia uploadMedia)
	{
		getView().disableEditCoverButton();
		this.isImageUploading = true;
		validate();
	}
	
	@Override
	public void stopUploading (UploadMedia uploadMedia)
	{
		getView().enableEditCoverButton();
		this.isImageUploading = false;
		validate();
	}
	
	// request code 31: vendor search; result code 10: an item was selected
	@Override
	public boolean onSelectVendorResult (int requestCode, int resultCode, Intent data)
	{
		// Returns true whenever the request code matches, even when the result was not a
		// selection, so a cancelled search is still treated as handled. false means the result
		// belongs to another hook.
		if (requestCode == IBaseSearchView.VENDOR_SEARCH_REQUEST_CODE)
		{
			if (resultCode == IBaseSearchPresenter.SELECTED_RESULT_CODE)
			{
				onVendorChanged(data.getStringExtra("SELECTED_URI"), data.getStringExtra("SELECTED_NAME"));
			}
			
			return true;
		}
		
		return false;
	}
	
	// request code 32: model search
	@Override
	public boolean onSelectModelResult (int requestCode, int resultCode, Intent data)
	{
		if (requestCode == IBaseSearchView.MODEL_SEARCH_REQUEST_CODE)
		{
			if (resultCode == IBaseSearchPresenter.SELECTED_RESULT_CODE)
			{
				// HAS_MODEL_MODIFICATIONS defaults to false when the extra is missing, which makes
				// the modification optional.
				onModelChanged(data.getStringExtra("SELECTED_URI"), data.getStringExtra("SELECTED_NAME"),
					data.getBooleanExtra("HAS_MODEL_MODIFICATIONS", false));
			}
			
			return true;
		}
		
		return false;
	}
	
	// request code 33: modification search
	@Override
	public boolean onSelectModificationResult (int requestCode, int resultCode, Intent data)
	{
		if (requestCode == IBaseSearchView.MODIFICATION_SEARCH_REQUEST_CODE)
		{
			if (resultCode == IBaseSearchPresenter.SELECTED_RESULT_CODE)
			{
				onModificationChanged(data.getStringExtra("SELECTED_URI"), data.getStringExtra("SELECTED_NAME"));
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Picking the same vendor again changes nothing. A different vendor clears the model, the
	 * modification and the modification requirement, since those belong to the old vendor, and
	 * then re-validates so Save is disabled.
	 */
	private void onVendorChanged (String vendorUri, String vendorName)
	{
		if (this.vendorUri == null || !this.vendorUri.equals(vendorUri))
		{
			this.vendorUri = vendorUri;
			this.modelUri = null;
			this.modificationUri = null;
			this.isModificationRequired = false;
			getView().onVendorChanged(vendorName);
			validate();
		}
	}
	
	/**
	 * A new model always drops the old modification. The requirement flag comes from the search
	 * result: when it is true, Save stays disabled until a modification is chosen.
	 */
	private void onModelChanged (String modelUri, String modelName, boolean hasModifications)
	{
		if (this.modelUri == null || !this.modelUri.equals(modelUri))
		{
			this.modelUri = modelUri;
			this.modificationUri = null;
			this.isModificationRequired = hasModifications;
			getView().onModelChanged(modelName, this.isModificationRequired);
			validate();
		}
	}
	
	/**
	 * Only a different modification URI updates the label and re-validates. Reselecting the same
	 * one is ignored.
	 */
	private void onModificationChanged (String modificationUri, String modificationName)
	{
		if (this.modificationUri == null || !this.modificationUri.equals(modificationUri))
		{
			this.modificationUri = modificationUri;
			getView().onModificationChanged(modificationName);
			validate();
		}
	}
	
	@Override
	public void onYesClick ()
	{
		getView().close();
	}
}
