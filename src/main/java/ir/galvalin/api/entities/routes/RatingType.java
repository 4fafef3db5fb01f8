/*
 * Kinds of star rating; each constant keeps its JSON token and returns it from toString, so
 * ROUTE_SCENERY prints star_beauty.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.annotations.SerializedName;

public enum RatingType {
  @SerializedName("star")
  PLACE_RATING("star"),
  @SerializedName("star_surface")
  ROUTE_SURFACE("star_surface"),
  @SerializedName("star_beauty")
  ROUTE_SCENERY("star_beauty"),
  @SerializedName("star_difficulty")
  ROUTE_DIFFICULTY("star_difficulty");

  final String string;

  RatingType(final String string) {
    this.string = string;
  }

  @Override
  public String toString() {
    return string;
  }

}
