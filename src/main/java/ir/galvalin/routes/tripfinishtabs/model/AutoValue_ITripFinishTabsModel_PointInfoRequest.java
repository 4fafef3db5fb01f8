/*
 * Immutable value type that carries a point's position, type and id for a point-info request. It
 * provides field-by-field equals, hashCode and toString, plus a builder. Instances come only from
 * Builder.build, which rejects nulls, so every field is non-null and the value methods can
 * dereference them without checks.
 */
package ir.galvalin.routes.tripfinishtabs.model;

import com.google.android.gms.maps.model.LatLng;

import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;

final class AutoValue_ITripFinishTabsModel_PointInfoRequest extends ITripFinishTabsModel.PointInfoRequest {

  private final LatLng position;

  private final PointType pointType;

  private final IPointListAdapterItem.Id pointId;

  private AutoValue_ITripFinishTabsModel_PointInfoRequest(
      LatLng position,
      PointType pointType,
      IPointListAdapterItem.Id pointId) {
    this.position = position;
    this.pointType = pointType;
    this.pointId = pointId;
  }

  @Override
  public LatLng position() {
    return position;
  }

  @Override
  public PointType pointType() {
    return pointType;
  }

  @Override
  public IPointListAdapterItem.Id pointId() {
    return pointId;
  }

  @Override
  public String toString() {
    return "PointInfoRequest{"
        + "position=" + position
        + ", pointType=" + pointType
        + ", pointId=" + pointId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PointInfoRequest, not just this class, and compares through the other object's
    // accessors, so equality depends only on the three values.
    if (o instanceof ITripFinishTabsModel.PointInfoRequest) {
      ITripFinishTabsModel.PointInfoRequest that = (ITripFinishTabsModel.PointInfoRequest) o;
      return (this.position.equals(that.position()))
           && (this.pointType.equals(that.pointType()))
           && (this.pointId.equals(that.pointId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the three field hashes in a fixed order, multiplying the running value by the same
    // constant before each XOR, so objects that are equal by equals get equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= position.hashCode();
    h$ *= 1000003;
    h$ ^= pointType.hashCode();
    h$ *= 1000003;
    h$ ^= pointId.hashCode();
    return h$;
  }

  @Override
  public ITripFinishTabsModel.PointInfoRequest.Builder toBuilder() {
    // Starts a new builder filled from this instance; changing it and calling build gives a new
    // value and leaves this one unchanged.
    return new AutoValue_ITripFinishTabsModel_PointInfoRequest.Builder(this);
  }

  static final class Builder extends ITripFinishTabsModel.PointInfoRequest.Builder {
    private LatLng position;
    private PointType pointType;
    private IPointListAdapterItem.Id pointId;
    Builder() {
    }
    private Builder(ITripFinishTabsModel.PointInfoRequest source) {
      this.position = source.position();
      this.pointType = source.pointType();
      this.pointId = source.pointId();
    }
    @Override
    public ITripFinishTabsModel.PointInfoRequest.Builder setPosition(LatLng position) {
      // Each setter rejects null at once, so a bad value fails where it is set rather than later
      // at build.
      if (position == null) {
        throw new NullPointerException("Null position");
      }
      this.position = position;
      return this;
    }
    @Override
    public ITripFinishTabsModel.PointInfoRequest.Builder setPointType(PointType pointType) {
      if (pointType == null) {
        throw new NullPointerException("Null pointType");
      }
      this.pointType = pointType;
      return this;
    }
    @Override
    public ITripFinishTabsModel.PointInfoRequest.Builder setPointId(IPointListAdapterItem.Id pointId) {
      if (pointId == null) {
        throw new NullPointerException("Null pointId");
      }
      this.pointId = pointId;
      return this;
    }
    @Override
    public ITripFinishTabsModel.PointInfoRequest build() {
      // Collects the name of every unset field before failing, so one exception lists them all.
      // For example, a builder with only a position set throws with the message "Missing required
      // properties: pointType pointId".
      String missing = "";
      if (this.position == null) {
        missing += " position";
      }
      if (this.pointType == null) {
        missing += " pointType";
      }
      if (this.pointId == null) {
        missing += " pointId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ITripFinishTabsModel_PointInfoRequest(
          this.position,
          this.pointType,
          this.pointId);
    }
  }

}
