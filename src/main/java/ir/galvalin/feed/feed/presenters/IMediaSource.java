/*
 * Supplies the title image of a given Model as an rx Observable of Media.
 */
package ir.galvalin.feed.feed.presenters;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;

import rx.Observable;

public interface IMediaSource {
    Observable<Media> getTitleImageForModel(Model model);
}
