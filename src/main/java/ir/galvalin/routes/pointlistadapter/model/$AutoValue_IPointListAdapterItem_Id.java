/*
 * Immutable value behind IPointListAdapterItem.Id, holding a point id and a free-ride endpoint id,
 * either of which may be null. equals compares both fields through the accessors of any Id and
 * treats two nulls as equal. hashCode mixes the same fields, so equal ids hash alike.
 */
package ir.galvalin.routes.pointlistadapter.model;

 abstract class $AutoValue_IPointListAdapterItem_Id extends IPointListAdapterItem.Id {

  private final Long pointId;

  private final Long freeRideEndpointId;

   $AutoValue_IPointListAdapterItem_Id(
      Long pointId,
      Long freeRideEndpointId) {
    this.pointId = pointId;
    this.freeRideEndpointId = freeRideEndpointId;
  }

  @Override
  public Long pointId() {
    return pointId;
  }

  @Override
  public Long freeRideEndpointId() {
    return freeRideEndpointId;
  }

  @Override
  public String toString() {
    return "Id{"
        + "pointId=" + pointId
        + ", freeRideEndpointId=" + freeRideEndpointId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The match is any IPointListAdapterItem.Id, read through its accessors, not only this class.
    if (o instanceof IPointListAdapterItem.Id) {
      IPointListAdapterItem.Id that = (IPointListAdapterItem.Id) o;
      return (this.pointId == null ? that.pointId() == null : this.pointId.equals(that.pointId()))
           && (this.freeRideEndpointId == null ? that.freeRideEndpointId() == null : this.freeRideEndpointId.equals(that.freeRideEndpointId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Start at 1. For each field, multiply by 1000003 and then XOR in that field's hash, with null
    // counting as 0. Overflow simply wraps around.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (pointId == null) ? 0 : this.pointId.hashCode();
    h$ *= 1000003;
    h$ ^= (freeRideEndpointId == null) ? 0 : this.freeRideEndpointId.hashCode();
    return h$;
  }

}
