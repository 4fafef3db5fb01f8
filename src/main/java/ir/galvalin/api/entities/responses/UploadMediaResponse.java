/*
 * Pairs a progress value with a media list. Both are fixed in the constructor and returned exactly
 * as passed, null included.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Media;

import java.util.List;

public class UploadMediaResponse {

    private final Double progress;
    private final List<Media> media;

    public UploadMediaResponse(Double progress, List<Media> media) {
        this.progress = progress;
        this.media = media;
    }

    public Double getProgress() {
        return progress;
    }

    public List<Media> getMedia() {
        return media;
    }
}
