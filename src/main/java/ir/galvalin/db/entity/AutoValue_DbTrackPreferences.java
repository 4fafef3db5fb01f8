/*
 * Holds the stored preferences: a record id and an optional current track id. The constructor is
 * private, so instances come only from the nested Builder. toBuilder copies an existing instance
 * into a new builder, so changing a value means building a modified copy.
 */
package ir.galvalin.db.entity;

final class AutoValue_DbTrackPreferences extends DbTrackPreferences {

  private final long _id;
  /**
   * May be null; equals and hashCode treat null explicitly.
   */
  private final Long currentTrackId;

  private AutoValue_DbTrackPreferences(
      long _id,
      Long currentTrackId) {
    this._id = _id;
    this.currentTrackId = currentTrackId;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Override
  public Long currentTrackId() {
    return currentTrackId;
  }

  @Override
  public String toString() {
    return "DbTrackPreferences{"
        + "_id=" + _id + ", "
        + "currentTrackId=" + currentTrackId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DbTrackPreferences) {
      DbTrackPreferences that = (DbTrackPreferences) o;
      return this._id == that._id()
          && (this.currentTrackId == null ? that.currentTrackId() == null : this.currentTrackId.equals(that.currentTrackId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) (_id ^ (_id >>> 32));
    h$ *= 1000003;
    h$ ^= (currentTrackId == null) ? 0 : currentTrackId.hashCode();
    return h$;
  }

  @Override
  public DbTrackPreferences.Builder toBuilder() {
    return new AutoValue_DbTrackPreferences.Builder(this);
  }

  static final class Builder extends DbTrackPreferences.Builder {
    /**
     * Boxed, so that null means "not yet set" and build can detect the missing value.
     */
    private Long _id;
    private Long currentTrackId;
    Builder() {
    }
    /**
     * Copies both values from any DbTrackPreferences; toBuilder relies on this.
     */
    private Builder(DbTrackPreferences source) {
      this._id = source._id();
      this.currentTrackId = source.currentTrackId();
    }
    @Override
    DbTrackPreferences.Builder set_id(long _id) {
      this._id = _id;
      return this;
    }
    @Override
    public DbTrackPreferences.Builder setCurrentTrackId(Long currentTrackId) {
      this.currentTrackId = currentTrackId;
      return this;
    }
    @Override
    public DbTrackPreferences build() {
      // Collects the names of required values that are unset. Only _id is required, while
      // currentTrackId may stay null; for example, new Builder().build() throws "Missing required
      // properties: _id".
      String missing = "";
      if (this._id == null) {
        missing += " _id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The check above ensures _id is non-null here, so unboxing it cannot throw.
      return new AutoValue_DbTrackPreferences(
          this._id,
          this.currentTrackId);
    }
  }

}
