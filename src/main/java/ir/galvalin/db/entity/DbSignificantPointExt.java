/*
 * Extra data attached to a significant point: description, address, position, media ids, group
 * URIs and optional coordinates. MediaListTypeConverters turns the media id list into a
 * comma-separated string and back again.
 */
package ir.galvalin.db.entity;

import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.IteratorUtils;

public abstract class DbSignificantPointExt {
  public static DbSignificantPointExt create(long extDataId, long trackId, long timestampNanos,
                                             String description, String address, Integer position,
                                             List<Long> mediaIds, String groupUris,
                                             Double latitude, Double longitude) {
    return new AutoValue_DbSignificantPointExt(extDataId, trackId, timestampNanos, description,
                                               address, position, mediaIds, groupUris, latitude,
                                               longitude);
  }

  public abstract String address();
  public abstract String description();
  public abstract long extDataId();
  public abstract String groupUris();
  public abstract Double latitude();
  public abstract Double longitude();
  public abstract List<Long> mediaIds();
  public abstract Integer position();
  public abstract long timestampNanos();
  public abstract long trackId();

  public static class MediaListTypeConverters {
    /**
     * Converts each id with toString and passes the resulting iterator to joinStringsByComma; a
     * null list throws NullPointerException.
     */
    public static String listToString(List<Long> list) {
      return StringUtils.joinStringsByComma(
          IteratorUtils.transformedIterator(list.iterator(), Object::toString));
    }

    public static List<Long> stringToList(String input) {
      // Needed because "".split(",") yields one empty item, and Long.parseLong("") would throw
      // NumberFormatException; an empty input therefore gives a new, modifiable empty list.
      if (input.isEmpty()) {
        return new ArrayList<>();
      }
      // For example, "3,17" becomes [3, 17]; a non-numeric item throws NumberFormatException, and
      // items.length is passed to toList as the size hint.
      String[] items = input.split(",");
      return IteratorUtils.toList(IteratorUtils.transformedIterator(IteratorUtils.arrayIterator(items),
          Long::parseLong), items.length);
    }
  }

}
