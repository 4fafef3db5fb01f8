/*
 * Declares what the edit-bike screen exposes to its presenter: toggling the save and cover
 * buttons, showing the chosen years, vendor, model and modification, opening search screens and
 * year dialogs, and closing with or without a result. It also holds the extra keys and request and
 * result codes that other screens use.
 */
package ir.galvalin.garage.edit.views;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.media.upload.UploadProgressCoverImageView;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IEditGarageView extends IBaseMVPView<BikesResponse>, PhotoUploader.IUploaderView {

    String BIKE_URI = "BIKE_URI";
    String BIKE = "BIKE";
    /**
     * The add and edit request codes must differ so that a result handler can tell them apart;
     * GaragePresenter reacts only to BIKE_ADD_REQUEST_CODE.
     */
    int BIKE_EDIT_REQUEST_CODE = 121;
    int BIKE_CHANGED_OR_ADDED_RESULT = 122;
    int BIKE_ADD_REQUEST_CODE = 120;

    UploadProgressCoverImageView getImageView();

    void enableSaveButton();
    void disableSaveButton();
    void enableEditCoverButton();
    void disableEditCoverButton();

    void setFromYear(int fromYear);
    void setToYear(int toYear);
    void onVendorChanged(String name);
    void onModelChanged(String name, boolean hasModification);
    void onModificationChanged(String name);

    void goToModificationSearch(String modelUri);
    void goToModelSearch(String vendorUri);
    void goToVendorSearch();

    void hideModificationLayout();
    void hideModelLayout();
    void showModificationLayout();
    void showModelLayout();

    ChooseYearDialog getFromDialog();
    ChooseYearDialog getToDialog();

    void showFromYearDialog(int boundaryYear, int currentYear);
    void showToYearDialog(int boundaryYear, int currentYear);

    String getDescription();

    void close();
    /**
     * GaragePresenter reads the returned uri from the BIKE_URI extra when the result code is
     * BIKE_CHANGED_OR_ADDED_RESULT.
     */
    void closeWithResult(String uri, Bike bike);

    Mode getBikeMode();
    String getBikeUri();
    void showConfirmExitDialog();

    enum Mode {
        ADD,
        EDIT
    }
}
