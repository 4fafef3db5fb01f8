/*
 * Immutable tag made of a position number and a flag for main or side, built through a builder
 * that requires both values to be set. Equality and hashing use both fields, so one position can
 * have two distinct tags, one main and one not.
 */
package ir.galvalin.utils.map.polyline;

final class AutoValue_SegmentTag extends SegmentTag {

  private final int position;

  private final boolean isMain;

  private AutoValue_SegmentTag(
      int position,
      boolean isMain) {
    this.position = position;
    this.isMain = isMain;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public boolean isMain() {
    return isMain;
  }

  @Override
  public String toString() {
    return "SegmentTag{"
        + "position=" + position + ", "
        + "isMain=" + isMain
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SegmentTag) {
      SegmentTag that = (SegmentTag) o;
      return (this.position == that.position())
           && (this.isMain == that.isMain());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.position;
    h$ *= 1000003;
    // 1231 and 1237 are the same constants Boolean.hashCode uses for true and false.
    h$ ^= this.isMain ? 1231 : 1237;
    return h$;
  }

  /**
   * Has no copying constructor, since the tag defines no toBuilder; every tag is built from
   * scratch.
   */
  static final class Builder extends SegmentTag.Builder {
    /**
     * Boxed so that an unset value stays null and build can report it; position 0 and false are
     * valid values once set.
     */
    private Integer position;
    private Boolean isMain;
    @Override
    public SegmentTag.Builder setPosition(int position) {
      this.position = position;
      return this;
    }
    @Override
    public SegmentTag.Builder setIsMain(boolean isMain) {
      this.isMain = isMain;
      return this;
    }
    @Override
    public SegmentTag build() {
      // Lists every unset property, for example "Missing required properties: position isMain".
      String missing = "";
      if (this.position == null) {
        missing += " position";
      }
      if (this.isMain == null) {
        missing += " isMain";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SegmentTag(
          this.position,
          this.isMain);
    }
  }

}
