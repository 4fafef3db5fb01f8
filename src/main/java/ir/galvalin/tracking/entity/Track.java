package ir.galvalin.tracking.entity;

import com.google.auto.value.AutoValue;

/**
 * Single track metadata.
 */
@AutoValue
public abstract class Track {
  public abstract long trackId();

  public abstract int orderOfSpeedGraphCompression();

  /**
   * Both trackId and orderOfSpeedGraphCompression must be set, or build() fails.
   */
  public static Builder builder() {
    return new AutoValue_Track.Builder();
  }

  /**
   * Edits on the returned builder leave this instance unchanged.
   */
  public abstract Builder toBuilder();

  @AutoValue.Builder
  public abstract static class Builder {
    /**
     * Sets required ID of the track.
     * @param trackId track ID
     * @return builder with set track ID
     */
    public abstract Builder setTrackId(long trackId);

    public abstract Builder setOrderOfSpeedGraphCompression(int order);

    public abstract Track build();
  }
}
