/*
 * Holds the nullable Long track id of a TrackIdResponse, mapped to the JSON key "track_id".
 * equals, hashCode and toString are all based on that one value.
 */
package ir.galvalin.api.entities.responses;

import android.support.annotation.Nullable;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
abstract class $AutoValue_TrackIdResponse extends TrackIdResponse {
  @Nullable
  private final Long id;

  $AutoValue_TrackIdResponse(
      @Nullable
      final Long id) {
    this.id = id;
  }

  @SerializedName("track_id")
  @Nullable
  @Override
  public Long id() {
    return id;
  }

  @Override
  public String toString() {
    return "TrackIdResponse{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Any TrackIdResponse with an equal id() compares equal, not only instances of this class.
    if (o instanceof TrackIdResponse) {
      final TrackIdResponse that = (TrackIdResponse) o;
      return (this.id == null ? that.id() == null : this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: a null id gives 1 * 1000003 ^ 0 = 1000003; otherwise the Long's hash is XORed into
    // 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (this.id == null) ? 0 : this.id.hashCode();
    return h;
  }
}
