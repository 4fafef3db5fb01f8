/*
 * Concrete immutable value class behind UserData.create. It holds the user uri, the optional
 * header row and the length and duration filter bounds, and it compares, hashes and prints by
 * those four values.
 */
package ir.galvalin.routes.mytracks.list.model;

import androidx.annotation.Nullable;

import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksHeaderItem;
import ir.galvalin.utils.MinMax;

final class AutoValue_IMyTracksModel_UserData extends IMyTracksModel.UserData {

  private final String userUri;

  private final MyTracksHeaderItem headerItem;

  private final MinMax<Float> lengthBounds;

  private final MinMax<Float> durationBounds;

  /**
   * headerItem is the only field allowed to be null. Each of the other three throws a
   * NullPointerException naming that field, so a built value always has them.
   */
  AutoValue_IMyTracksModel_UserData(
      String userUri,
      @Nullable MyTracksHeaderItem headerItem,
      MinMax<Float> lengthBounds,
      MinMax<Float> durationBounds) {
    if (userUri == null) {
      throw new NullPointerException("Null userUri");
    }
    this.userUri = userUri;
    this.headerItem = headerItem;
    if (lengthBounds == null) {
      throw new NullPointerException("Null lengthBounds");
    }
    this.lengthBounds = lengthBounds;
    if (durationBounds == null) {
      throw new NullPointerException("Null durationBounds");
    }
    this.durationBounds = durationBounds;
  }

  @Override
  public String userUri() {
    return userUri;
  }

  @Nullable
  @Override
  public MyTracksHeaderItem headerItem() {
    return headerItem;
  }

  @Override
  public MinMax<Float> lengthBounds() {
    return lengthBounds;
  }

  @Override
  public MinMax<Float> durationBounds() {
    return durationBounds;
  }

  @Override
  public String toString() {
    return "UserData{"
        + "userUri=" + userUri + ", "
        + "headerItem=" + headerItem + ", "
        + "lengthBounds=" + lengthBounds + ", "
        + "durationBounds=" + durationBounds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any UserData, not only this class, and compares through the accessors. Two
    // values with null header items count as equal on that field.
    if (o instanceof IMyTracksModel.UserData) {
      IMyTracksModel.UserData that = (IMyTracksModel.UserData) o;
      return (this.userUri.equals(that.userUri()))
           && ((this.headerItem == null) ? (that.headerItem() == null) : this.headerItem.equals(that.headerItem()))
           && (this.lengthBounds.equals(that.lengthBounds()))
           && (this.durationBounds.equals(that.durationBounds()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field's hash, in declaration order. A null
    // header contributes 0. This keeps the hash consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userUri.hashCode();
    h$ *= 1000003;
    h$ ^= (headerItem == null) ? 0 : headerItem.hashCode();
    h$ *= 1000003;
    h$ ^= lengthBounds.hashCode();
    h$ *= 1000003;
    h$ ^= durationBounds.hashCode();
    return h$;
  }

}
