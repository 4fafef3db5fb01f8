/*
 * Immutable value holding a user's id, URI, name, avatar and city. The city is kept here as plain
 * text. Every part is required; the constructor throws a NullPointerException naming the first
 * null part, in parameter order.
 */
package ir.galvalin.routes.routeinfo.model;

import ir.galvalin.api.entities.Media;

final class AutoValue_IViewRouteInfoModel_UserNameAvatarCity extends IViewRouteInfoModel.UserNameAvatarCity {

  private final Long userId;
  private final String userUri;
  private final String userName;
  private final Media avatar;
  private final String city;

  AutoValue_IViewRouteInfoModel_UserNameAvatarCity(
      Long userId,
      String userUri,
      String userName,
      Media avatar,
      String city) {
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    // The id is boxed, so the null check is needed; an unboxed long could not be null.
    this.userId = userId;
    if (userUri == null) {
      throw new NullPointerException("Null userUri");
    }
    this.userUri = userUri;
    if (userName == null) {
      throw new NullPointerException("Null userName");
    }
    this.userName = userName;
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
  public Long userId() {
    return userId;
  }

  @Override
  public String userUri() {
    return userUri;
  }

  @Override
  public String userName() {
    return userName;
  }

  @Override
  public Media avatar() {
    return avatar;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String toString() {
    return "UserNameAvatarCity{"
        + "userId=" + userId + ", "
        + "userUri=" + userUri + ", "
        + "userName=" + userName + ", "
        + "avatar=" + avatar + ", "
        + "city=" + city
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IViewRouteInfoModel.UserNameAvatarCity) {
      IViewRouteInfoModel.UserNameAvatarCity that = (IViewRouteInfoModel.UserNameAvatarCity) o;
      // userId uses Long.equals, so two separately boxed ids with the same number compare equal.
      return (this.userId.equals(that.userId()))
           && (this.userUri.equals(that.userUri()))
           && (this.userName.equals(that.userName()))
           && (this.avatar.equals(that.avatar()))
           && (this.city.equals(that.city()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the five parts in declaration order with the 1000003 multiply-then-XOR chain,
    // consistent with equals, which compares the same five parts.
    int h = 1;
    h *= 1000003;
    h ^= this.userId.hashCode();
    h *= 1000003;
    h ^= this.userUri.hashCode();
    h *= 1000003;
    h ^= this.userName.hashCode();
    h *= 1000003;
    h ^= this.avatar.hashCode();
    h *= 1000003;
    h ^= this.city.hashCode();
    return h;
  }

}
