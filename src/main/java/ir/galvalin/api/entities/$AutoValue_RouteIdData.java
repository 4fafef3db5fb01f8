/*
 * Immutable wrapper around a single required route id, exposed under the JSON key route_id;
 * equality and hashing depend on that id alone.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_RouteIdData extends RouteIdData {

  private final Long routeId;

  $AutoValue_RouteIdData(
      Long routeId) {
    // A null id throws NullPointerException here, so equals and hashCode can call methods on
    // routeId without checks.
    if (routeId == null) {
      throw new NullPointerException("Null routeId");
    }
    this.routeId = routeId;
  }

  @SerializedName("route_id")
  @Override
  public Long routeId() {
    return routeId;
  }

  @Override
  public String toString() {
    return "RouteIdData{"
        + "routeId=" + routeId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RouteIdData) {
      RouteIdData that = (RouteIdData) o;
      return (this.routeId.equals(that.routeId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.routeId.hashCode();
    return h;
  }

}
