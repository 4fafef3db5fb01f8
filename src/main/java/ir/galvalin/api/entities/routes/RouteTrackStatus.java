/*
 * Track statuses; each keeps its JSON token and a uri built from that token.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.annotations.SerializedName;

public enum RouteTrackStatus {

  @SerializedName("empty")
  EMPTY("empty"),

  @SerializedName("trip")
  TRIP("trip"),

  @SerializedName("group")
  GROUP("group"),

  @SerializedName("private")
  PRIVATE("private");

  private final String string;
  private final String uri;

  RouteTrackStatus(final String string) {
    this.string = string;
    this.uri = "trstatus://" + string;
  }

  public String uri() {
    return uri;
  }

  @Override
  public String toString() {
    return string;
  }

}
