/*
 * Immutable response wrapping one required list of Picture entries under media. Equality and
 * hashing use only that list.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Picture;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_ImageResponse extends ImageResponse {
  private final List<Picture> media;

  $AutoValue_ImageResponse(
      final List<Picture> media) {
    // A null list fails here with "Null media" instead of failing later in equals or hashCode.
    if (media == null) {
      throw new NullPointerException("Null media");
    }
    this.media = media;
  }

  @Override
  public List<Picture> media() {
    return media;
  }

  @Override
  public String toString() {
    return "ImageResponse{"
        + "media=" + media
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageResponse) {
      final ImageResponse that = (ImageResponse) o;
      // Compared through the other object's accessor, so any ImageResponse with an equal list
      // counts as equal.
      return this.media.equals(that.media());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.media.hashCode();
    return h;
  }
}
