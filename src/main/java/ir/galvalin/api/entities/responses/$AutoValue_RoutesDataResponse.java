/*
 * Immutable value holding a non-null list of routes, with equality, hashing and a readable string
 * all based on that one list. The accessor carries the JSON key "routes" through its
 * @SerializedName annotation.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.route.Route;

import java.util.List;

abstract class $AutoValue_RoutesDataResponse extends RoutesDataResponse {

  private final List<Route> routes;

  $AutoValue_RoutesDataResponse(
      List<Route> routes) {
    // Null is rejected here so equals and hashCode can use routes directly without null checks.
    if (routes == null) {
      throw new NullPointerException("Null routes");
    }
    this.routes = routes;
  }

  @SerializedName("routes")
  @Override
  public List<Route> routes() {
    return routes;
  }

  @Override
  public String toString() {
    return "RoutesDataResponse{"
        + "routes=" + routes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RoutesDataResponse) {
      RoutesDataResponse that = (RoutesDataResponse) o;
      // Equality accepts any RoutesDataResponse, not only this class, and compares just the routes
      // list by its own equals.
      return (this.routes.equals(that.routes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs in the list hash; e.g. an empty list (hash 1)
    // gives 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= routes.hashCode();
    return h$;
  }

}
