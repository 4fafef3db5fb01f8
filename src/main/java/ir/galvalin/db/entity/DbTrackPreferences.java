/*
 * Preferences stored under a fixed id. builder() presets _id to _ID (1), so every instance built
 * from it gets that id.
 */
package ir.galvalin.db.entity;

public abstract class DbTrackPreferences {
  private static final long _ID = 1L;

  /**
   * Sets _id explicitly after builder() has preset it, so the caller's id replaces the default.
   */
  public static DbTrackPreferences _create(
      long _id,
      Long currentTrackId) {
    return builder()
        .set_id(_id)
        .setCurrentTrackId(currentTrackId)
        .build();
  }

  public static Builder builder() {
    return new AutoValue_DbTrackPreferences.Builder().set_id(_ID);
  }

  public abstract long _id();

  public abstract Long currentTrackId();

  public abstract Builder toBuilder();

  public abstract static class Builder {
    abstract Builder set_id(long _id);

    public abstract Builder setCurrentTrackId(Long currentTrackId);

    public abstract DbTrackPreferences build();
  }
}
