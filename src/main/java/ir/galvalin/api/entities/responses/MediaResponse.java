/*
 * Page of media entries, with getItems returning the media list as decoded.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Media;

import java.util.ArrayList;

public class MediaResponse extends BaseListResponse<Media> {
    private ArrayList<Media> media;

    @Override
    public ArrayList<Media> getItems() {
        return media;
    }
}
