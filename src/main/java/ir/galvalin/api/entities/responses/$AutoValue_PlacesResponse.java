/*
 * Immutable response wrapping one required list of places. equals, hashCode and toString depend
 * only on that list.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.routes.place.Place;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_PlacesResponse extends PlacesResponse {
  private final List<Place> places;

  $AutoValue_PlacesResponse(
      final List<Place> places) {
    // Rejecting null here lets the later methods use the list without a check.
    if (places == null) {
      throw new NullPointerException("Null places");
    }
    this.places = places;
  }

  @Override
  public List<Place> places() {
    return places;
  }

  @Override
  public String toString() {
    return "PlacesResponse{"
        + "places=" + places
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlacesResponse) {
      final PlacesResponse that = (PlacesResponse) o;
      // Uses List.equals, so order matters: the same places in a different order are not equal.
      return this.places.equals(that.places());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1000003 xored with the list's hash. An empty list has hash 1, which gives 1000002.
    h ^= this.places.hashCode();
    return h;
  }
}
