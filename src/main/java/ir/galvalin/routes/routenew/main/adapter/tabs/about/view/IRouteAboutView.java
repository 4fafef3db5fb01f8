/*
 * Declares what the route about-tab presenter can ask of its view: showing progress and errors,
 * picking, shooting and editing photos, adding media to the gallery, and filling the author,
 * route, distance and rating widgets. RouteAboutFragment implements it.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.about.view;

import android.view.View;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.routes.routenew.main.adapter.tabs.about.presenter.IRouteAboutPresenter;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.io.File;
import java.util.List;

public interface IRouteAboutView extends IBaseMVPView<Void> {
    void showProgress();

    void hideProgress();

    /**
     * In the fragment, false still turns the title hint red and marks single-point distance
     * fields.
     */
    void setError(boolean curve);

    void notifyChangesSaved();

    void finish();

    void showImageSourceDialog(View.OnClickListener cameraListener, View.OnClickListener galleryListener);

    void goToPhotoCamera();

    void goToPhotoGallery();

    void goToEditPhoto(File editImageFile);

    void addImageLink(List<Media> mediaLinks);

    void fillUserInfo(User user);

    void fillRouteInfo(Route route);

    /**
     * The fragment reads distance as metres and duration as seconds, and keeps amountOfPoints for
     * setError.
     */
    void fillDestinationAndTime(int distance, int duration, int amountOfPoints);

    void showRatingDialog(IRouteAboutPresenter.RatingType type);

    void setRating(IRouteAboutPresenter.RatingType type, int rating);

    void setRoadTypes(List<Long> typeIds);
}
