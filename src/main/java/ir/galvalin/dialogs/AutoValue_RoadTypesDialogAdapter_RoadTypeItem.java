/*
 * Immutable value pairing a road type with a checked flag, with equality and hashing over both
 * fields and a builder that requires both before it builds. The constructor is private, so
 * instances come only from Builder.build, either from a new builder or from toBuilder.
 */
package ir.galvalin.dialogs;

import ir.galvalin.api.entities.routes.RoadTypeWithResources;

final class AutoValue_RoadTypesDialogAdapter_RoadTypeItem extends RoadTypesDialogAdapter.RoadTypeItem {

  private final RoadTypeWithResources roadTypeWithResources;

  private final boolean isChecked;

  private AutoValue_RoadTypesDialogAdapter_RoadTypeItem(
      RoadTypeWithResources roadTypeWithResources,
      boolean isChecked) {
    this.roadTypeWithResources = roadTypeWithResources;
    this.isChecked = isChecked;
  }

  @Override
  public RoadTypeWithResources roadTypeWithResources() {
    return roadTypeWithResources;
  }

  @Override
  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public String toString() {
    return "RoadTypeItem{"
        + "roadTypeWithResources=" + roadTypeWithResources + ", "
        + "isChecked=" + isChecked
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any RoadTypeItem, not only this class, and compares through its accessors, so two
    // items are equal when road type and flag both match.
    if (o instanceof RoadTypesDialogAdapter.RoadTypeItem) {
      RoadTypesDialogAdapter.RoadTypeItem that = (RoadTypesDialogAdapter.RoadTypeItem) o;
      return this.roadTypeWithResources.equals(that.roadTypeWithResources())
          && this.isChecked == that.isChecked();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, h becomes 1000003, is XORed with the road type hash, multiplied by 1000003
    // again, then XORed with 1231 when checked or 1237 when not, the values Boolean.hashCode uses.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= roadTypeWithResources.hashCode();
    h$ *= 1000003;
    h$ ^= isChecked ? 1231 : 1237;
    return h$;
  }

  @Override
  public RoadTypesDialogAdapter.RoadTypeItem.Builder toBuilder() {
    return new AutoValue_RoadTypesDialogAdapter_RoadTypeItem.Builder(this);
  }

  static final class Builder extends RoadTypesDialogAdapter.RoadTypeItem.Builder {
    private RoadTypeWithResources roadTypeWithResources;
    /**
     * Boxed so null can mean the flag was never set; a primitive would default to false and build
     * could not report it.
     */
    private Boolean isChecked;
    Builder() {
    }
    /**
     * Copies both values, so a builder from toBuilder is complete and builds after changing just
     * one property.
     */
    private Builder(RoadTypesDialogAdapter.RoadTypeItem source) {
      this.roadTypeWithResources = source.roadTypeWithResources();
      this.isChecked = source.isChecked();
    }
    @Override
    public RoadTypesDialogAdapter.RoadTypeItem.Builder setRoadTypeWithResources(RoadTypeWithResources roadTypeWithResources) {
      if (roadTypeWithResources == null) {
        throw new NullPointerException("Null roadTypeWithResources");
      }
      this.roadTypeWithResources = roadTypeWithResources;
      return this;
    }
    @Override
    public RoadTypesDialogAdapter.RoadTypeItem.Builder setIsChecked(boolean isChecked) {
      this.isChecked = isChecked;
      return this;
    }
    @Override
    public RoadTypesDialogAdapter.RoadTypeItem build() {
      // Collects every unset property before failing, so with neither set the message ends in "
      // roadTypeWithResources isChecked".
      String missing = "";
      if (this.roadTypeWithResources == null) {
        missing += " roadTypeWithResources";
      }
      if (this.isChecked == null) {
        missing += " isChecked";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RoadTypesDialogAdapter_RoadTypeItem(
          this.roadTypeWithResources,
          this.isChecked);
    }
  }

}
