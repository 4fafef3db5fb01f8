/*
 * Declares what the add/edit bike screen forwards to its presenter: click handlers, validation,
 * the permission grant and activity-result hooks. Through the interfaces it extends, it also
 * covers media picking, year picks, exit confirmation and upload callbacks.
 */
package ir.galvalin.garage.edit.presenters;

import android.content.Intent;

import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.garage.edit.views.ChooseYearAdapter;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;

public interface IEditGaragePresenter extends IBasePresenter, IMediaPicker, ChooseYearAdapter.YearClickListener, YesNoDialog.IYesClickListener, PhotoUploader.IUploaderPresenter
{
	void onPermissionGranted ();
	
	void validate ();
	
	void onCloseClick ();
	
	void onSaveClick ();
	
	void onFromClick ();
	
	void onToClick ();
	
	void onVendorClick ();
	
	void onModelClick ();
	
	void onModificationClick ();
	
	void onEditCoverClick ();
	
	boolean onPickPhotoResult (int requestCode, int resultCode, Intent data);
	
	boolean onEditPhotoResult (int requestCode, int resultCode, Intent data);
	
	/**
	 * Each select-result hook returns true when the request code is its own; EditGaragePresenter
	 * also returns true when the search was cancelled.
	 */
	boolean onSelectVendorResult (int requestCode, int resultCode, Intent data);
	
	boolean onSelectModelResult (int requestCode, int resultCode, Intent data);
	
	boolean onSelectModificationResult (int requestCode, int resultCode, Intent data);
}
