/*
 * Immutable pair of paths, a required main path and an optional side path, with a builder that
 * checks for the main path at build time and a toBuilder for copying. Equality and hashing use
 * both paths, treating two missing side paths as equal.
 */
package ir.galvalin.utils.map.polyline;

import androidx.annotation.Nullable;

final class AutoValue_Segment extends Segment {

  private final Path main;

  /**
   * May be null; every use in equals and hashCode guards it.
   */
  @Nullable
  private final Path side;

  private AutoValue_Segment(
      Path main,
      @Nullable Path side) {
    this.main = main;
    this.side = side;
  }

  @Override
  public Path main() {
    return main;
  }

  @Nullable
  @Override
  public Path side() {
    return side;
  }

  @Override
  public String toString() {
    return "Segment{"
        + "main=" + main + ", "
        + "side=" + side
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Segment) {
      Segment that = (Segment) o;
      // Compares main directly because it can never be null, and side with a null-safe check.
      return (this.main.equals(that.main()))
           && (this.side == null ? that.side() == null : this.side.equals(that.side()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.main.hashCode();
    h$ *= 1000003;
    // A missing side path contributes 0, so a null side still hashes consistently.
    h$ ^= (side == null) ? 0 : this.side.hashCode();
    return h$;
  }

  @Override
  public Segment.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends Segment.Builder {
    private Path main;
    private Path side;
    Builder() {
    }
    private Builder(Segment source) {
      this.main = source.main();
      this.side = source.side();
    }
    @Override
    public Segment.Builder setMain(Path main) {
      if (main == null) {
        throw new NullPointerException("Null main");
      }
      this.main = main;
      return this;
    }
    @Override
    public Segment.Builder setSide(Path side) {
      this.side = side;
      return this;
    }
    @Override
    public Segment build() {
      // Only main is checked; a segment without a side path is valid.
      String missing = "";
      if (this.main == null) {
        missing += " main";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Segment(
          this.main,
          this.side);
    }
  }

}
