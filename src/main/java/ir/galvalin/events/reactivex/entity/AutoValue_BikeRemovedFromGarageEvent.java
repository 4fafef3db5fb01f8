/*
 * Concrete immutable value class for BikeRemovedFromGarageEvent holding a long bike id and a
 * non-null URI string. The nested Builder gathers both values, and build refuses to construct
 * until both have been set. The private constructor is reached only from build. equals compares
 * ids with == and URIs with equals against any BikeRemovedFromGarageEvent, hashCode folds both
 * into one int, and toBuilder seeds a Builder with the current values.
 */
package ir.galvalin.events.reactivex.entity;

final class AutoValue_BikeRemovedFromGarageEvent extends BikeRemovedFromGarageEvent {

  private final long bikeId;
  private final String bikeUri;

  private AutoValue_BikeRemovedFromGarageEvent(
      long bikeId,
      String bikeUri) {
    this.bikeId = bikeId;
    this.bikeUri = bikeUri;
  }

  @Override
  public long bikeId() {
    return bikeId;
  }

  @Override
  public String bikeUri() {
    return bikeUri;
  }

  @Override
  public String toString() {
    return "BikeRemovedFromGarageEvent{"
         + "bikeId=" + bikeId + ", "
         + "bikeUri=" + bikeUri
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BikeRemovedFromGarageEvent) {
      BikeRemovedFromGarageEvent that = (BikeRemovedFromGarageEvent) o;
      return (this.bikeId == that.bikeId())
           && (this.bikeUri.equals(that.bikeUri()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into an int: for bikeId 5 the high half is 0, so 0 ^ 5 gives 5. The long
    // result is narrowed to int by the compound assignment before the next multiply.
    h ^= (this.bikeId >>> 32) ^ this.bikeId;
    h *= 1000003;
    h ^= this.bikeUri.hashCode();
    return h;
  }

  @Override
  public BikeRemovedFromGarageEvent.Builder toBuilder() {
    return new AutoValue_BikeRemovedFromGarageEvent.Builder(this);
  }

  static final class Builder extends BikeRemovedFromGarageEvent.Builder {
    /**
     * Boxed Long, so null means the id was never set; this lets build tell a missing id apart from
     * an id of zero.
     */
    private Long bikeId;
    private String bikeUri;
    Builder() {
    }
    private Builder(BikeRemovedFromGarageEvent source) {
      this.bikeId = source.bikeId();
      this.bikeUri = source.bikeUri();
    }
    @Override
    public BikeRemovedFromGarageEvent.Builder setBikeId(long bikeId) {
      this.bikeId = bikeId;
      return this;
    }
    @Override
    public BikeRemovedFromGarageEvent.Builder setBikeUri(String bikeUri) {
      if (bikeUri == null) {
        throw new NullPointerException("Null bikeUri");
      }
      this.bikeUri = bikeUri;
      return this;
    }
    @Override
    public BikeRemovedFromGarageEvent build() {
      String missing = "";
      if (bikeId == null) {
        missing += " bikeId";
      }
      if (bikeUri == null) {
        missing += " bikeUri";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BikeRemovedFromGarageEvent(
          this.bikeId,
          this.bikeUri);
    }
  }

}
