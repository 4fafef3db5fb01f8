/*
 * Immutable response carrying a required list of comments, plus an optional count and optional
 * lists of users, media and geo entries. The constructor rejects a null comments list and stores
 * the other values as given. equals, hashCode and toString all cover the same five fields in the
 * same order. A null field matches only another null field.
 */
package ir.galvalin.api.entities.responses;

import android.support.annotation.Nullable;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.comments.Comment;

import java.util.List;

@SuppressWarnings("unused")
abstract class $AutoValue_CommentsResponse2 extends CommentsResponse2 {
  /**
   * Never null once built, which is why equals and hashCode use it without a null check.
   */
  private final List<Comment> comments;

  @Nullable
  private final Long count;

  @Nullable
  private final List<User> users;

  @Nullable
  private final List<Media> media;

  @Nullable
  private final List<Geo> geo;

  $AutoValue_CommentsResponse2(
      final List<Comment> comments,
      @Nullable
      final Long count,
      @Nullable
      final List<User> users,
      @Nullable
      final List<Media> media,
      @Nullable
      final List<Geo> geo) {
    // Rejected here so that a missing list fails at construction and not later inside equals or
    // hashCode.
    if (comments == null) {
      throw new NullPointerException("Null comments");
    }
    this.comments = comments;
    this.count = count;
    this.users = users;
    this.media = media;
    this.geo = geo;
  }

  @Override
  public List<Comment> comments() {
    return comments;
  }

  @Nullable
  @Override
  public Long count() {
    return count;
  }

  @Nullable
  @Override
  public List<User> users() {
    return users;
  }

  @Nullable
  @Override
  public List<Media> media() {
    return media;
  }

  @Nullable
  @Override
  public List<Geo> geo() {
    return geo;
  }

  @Override
  public String toString() {
    return "CommentsResponse2{"
        + "comments=" + comments
        + ", count=" + count
        + ", users=" + users
        + ", media=" + media
        + ", geo=" + geo
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    // Any CommentsResponse2 is compared through its accessors, not only this class.
    if (o instanceof CommentsResponse2) {
      final CommentsResponse2 that = (CommentsResponse2) o;
      // Each list is compared with List.equals, so element order matters and an empty list is not
      // equal to null.
      return this.comments.equals(that.comments())
          && (this.count == null ? that.count() == null : this.count.equals(that.count()))
          && (this.users == null ? that.users() == null : this.users.equals(that.users()))
          && (this.media == null ? that.media() == null : this.media.equals(that.media()))
          && (this.geo == null ? that.geo() == null : this.geo.equals(that.geo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Start at 1; for each field, multiply by 1000003 and then xor in the field's hash, with null
    // counting as 0. Overflow wraps. One step with a hash of 5 gives 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= this.comments.hashCode();
    h *= 1000003;
    h ^= (this.count == null) ? 0 : this.count.hashCode();
    h *= 1000003;
    h ^= (this.users == null) ? 0 : this.users.hashCode();
    h *= 1000003;
    h ^= (this.media == null) ? 0 : this.media.hashCode();
    h *= 1000003;
    h ^= (this.geo == null) ? 0 : this.geo.hashCode();
    return h;
  }
}
