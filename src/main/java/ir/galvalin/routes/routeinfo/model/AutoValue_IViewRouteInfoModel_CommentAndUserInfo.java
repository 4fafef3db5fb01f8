/*
 * Immutable value that holds a comment together with its author, the author's avatar and the
 * author's city. The constructor rejects a null in any part with a NullPointerException that names
 * that part, so the accessors never return null. Equality and hash code are built from all four
 * parts.
 */
package ir.galvalin.routes.routeinfo.model;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.comments.Comment;

final class AutoValue_IViewRouteInfoModel_CommentAndUserInfo extends IViewRouteInfoModel.CommentAndUserInfo {

  private final Comment comment;
  private final User user;
  private final Media avatar;
  private final Geo city;

  AutoValue_IViewRouteInfoModel_CommentAndUserInfo(
      Comment comment,
      User user,
      Media avatar,
      Geo city) {
    // Parts are checked in parameter order, so when several are null the first of them is the one
    // reported.
    if (comment == null) {
      throw new NullPointerException("Null comment");
    }
    this.comment = comment;
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (avatar == null) {
      throw new NullPointerException("Null avatar");
    }
    this.avatar = avatar;
    if (city == null) {
      throw new NullPointerException("Null city");
    }
    this.city = city;
  }

  @Override
  public Comment comment() {
    return comment;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public Media avatar() {
    return avatar;
  }

  @Override
  public Geo city() {
    return city;
  }

  @Override
  public String toString() {
    return "CommentAndUserInfo{"
        + "comment=" + comment + ", "
        + "user=" + user + ", "
        + "avatar=" + avatar + ", "
        + "city=" + city
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the abstract type's accessors, so any CommentAndUserInfo with equal parts
    // counts as equal, whatever its concrete class.
    if (o instanceof IViewRouteInfoModel.CommentAndUserInfo) {
      IViewRouteInfoModel.CommentAndUserInfo that = (IViewRouteInfoModel.CommentAndUserInfo) o;
      return (this.comment.equals(that.comment()))
           && (this.user.equals(that.user()))
           && (this.avatar.equals(that.avatar()))
           && (this.city.equals(that.city()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by the prime 1000003 and then XORs in the next part's hash, so the
    // order of parts matters; int overflow simply wraps around.
    int h = 1;
    h *= 1000003;
    h ^= this.comment.hashCode();
    h *= 1000003;
    h ^= this.user.hashCode();
    h *= 1000003;
    h ^= this.avatar.hashCode();
    h *= 1000003;
    h ^= this.city.hashCode();
    return h;
  }

}
