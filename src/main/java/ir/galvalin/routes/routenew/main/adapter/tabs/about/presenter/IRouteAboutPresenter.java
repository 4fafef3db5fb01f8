/*
 * Lists the events that the about tab's view reports to its presenter. These are edits to title,
 * description, road types, privacy and ratings, save clicks, photo pick and edit results,
 * permission grants and image loading. Media path handling comes from the inherited picker
 * contract.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.about.presenter;

import android.content.Intent;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;

import java.util.List;

public interface IRouteAboutPresenter extends IBasePresenter, IMediaPicker {

    /**
     * Chooses which of the three rating fields a rating click or rating value refers to.
     */
    enum RatingType {
        DIFFICULTY,
        SURFACE,
        SCENERY
    }

    void onTitleChanged(String title);

    void onDescriptionChanged(String description);

    void onRoadTypesSet(List<Long> roadTypeIds);

    void onPrivateSet(boolean isPrivate);

    void onRatingClick(RatingType type);

    void onRatingSet(RatingType type, int rating);

    void onSaveClick();

    /**
     * Returns true when the request code is one this handler owns, so the caller can stop passing
     * the result on.
     */
    boolean onPickPhotoResult(int requestCode, int resultCode, Intent data);

    boolean onEditPhotoResult(int requestCode, int resultCode, Intent data);

    void onPermissionGranted();

    void getImages(List<Long> mediaIds);
}
