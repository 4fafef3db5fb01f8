/*
 * Bundles a DbTrackSignificantPoint with an optional extension data id and a list of
 * DbSignificantPointExt entries, with value equality and hashing over all three. The point and the
 * list are required; the id may be null and is handled as its own case in equals and hashCode.
 */
package ir.galvalin.db.model;

import ir.galvalin.db.entity.DbSignificantPointExt;
import ir.galvalin.db.entity.DbTrackSignificantPoint;

import java.util.List;

final class AutoValue_SignificantPointWithExt extends SignificantPointWithExt {

  private final DbTrackSignificantPoint significantPoint;
  private final Long extDataId;
  private final List<DbSignificantPointExt> ext;

  AutoValue_SignificantPointWithExt(
      DbTrackSignificantPoint significantPoint,
      Long extDataId,
      List<DbSignificantPointExt> ext) {
    if (significantPoint == null) {
      throw new NullPointerException("Null significantPoint");
    }
    this.significantPoint = significantPoint;
    // The extension id is stored without a null check, unlike the point before it and the list
    // after it.
    this.extDataId = extDataId;
    if (ext == null) {
      throw new NullPointerException("Null ext");
    }
    this.ext = ext;
  }

  @Override
  public DbTrackSignificantPoint significantPoint() {
    return significantPoint;
  }

  @Override
  public Long extDataId() {
    return extDataId;
  }

  @Override
  public List<DbSignificantPointExt> ext() {
    return ext;
  }

  @Override
  public String toString() {
    return "SignificantPointWithExt{"
         + "significantPoint=" + significantPoint + ", "
         + "extDataId=" + extDataId + ", "
         + "ext=" + ext
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignificantPointWithExt) {
      SignificantPointWithExt that = (SignificantPointWithExt) o;
      // Null ids match only each other; the list comparison uses List.equals, which checks size
      // and element order.
      return (this.significantPoint.equals(that.significantPoint()))
           && (this.extDataId == null ? that.extDataId() == null : this.extDataId.equals(that.extDataId()))
           && (this.ext.equals(that.ext()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= significantPoint.hashCode();
    h *= 1000003;
    // A null id contributes 0 to the hash, in step with equals treating two null ids as equal.
    h ^= (extDataId == null) ? 0 : extDataId.hashCode();
    h *= 1000003;
    // The list hash depends on every element, so two lists holding the same entries in a different
    // order usually hash differently.
    h ^= ext.hashCode();
    return h;
  }

}
