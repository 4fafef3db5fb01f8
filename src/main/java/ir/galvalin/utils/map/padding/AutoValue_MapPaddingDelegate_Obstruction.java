/*
 * Immutable value holding one obstructing view, the side of the map it sits on and the padding in
 * pixels it currently needs, plus a mutable builder that checks required properties before
 * creating it. The padding delegate creates instances through the builder with padding zero. On
 * each layout pass it replaces them with copies from toBuilder that carry a recomputed padding.
 * Equality and hashing cover all three properties, so two obstructions with the same view and side
 * but different padding are unequal.
 */
package ir.galvalin.utils.map.padding;

import android.view.View;

final class AutoValue_MapPaddingDelegate_Obstruction extends MapPaddingDelegate.Obstruction {

  private final MapPaddingDelegate.Direction direction;

  private final int padding;

  private final View view;

  private AutoValue_MapPaddingDelegate_Obstruction(
      MapPaddingDelegate.Direction direction,
      int padding,
      View view) {
    this.direction = direction;
    this.padding = padding;
    this.view = view;
  }

  @Override
  MapPaddingDelegate.Direction direction() {
    return direction;
  }

  @Override
  int padding() {
    return padding;
  }

  @Override
  View view() {
    return view;
  }

  @Override
  public String toString() {
    return "Obstruction{"
        + "direction=" + direction + ", "
        + "padding=" + padding + ", "
        + "view=" + view
        + "}";
  }

  /**
   * Accepts any Obstruction, not only this class, and compares through the accessors. Direction
   * and view are never null here because the builder rejects null, so equals is called on them
   * directly without null checks.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapPaddingDelegate.Obstruction) {
      MapPaddingDelegate.Obstruction that = (MapPaddingDelegate.Obstruction) o;
      return (this.direction.equals(that.direction()))
           && (this.padding == that.padding())
           && (this.view.equals(that.view()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by the prime 1000003 and XORs in the next property, so
    // the order direction, padding, view matters and equal objects always give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.direction.hashCode();
    h$ *= 1000003;
    h$ ^= this.padding;
    h$ *= 1000003;
    h$ ^= this.view.hashCode();
    return h$;
  }

  /**
   * Returns a builder seeded with all three current values; withPadding in the delegate relies on
   * this to change only the padding.
   */
  @Override
  MapPaddingDelegate.Obstruction.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends MapPaddingDelegate.Obstruction.Builder {
    private MapPaddingDelegate.Direction direction;
    /**
     * Boxed so that null can mean "never set", which build reports as missing; a primitive int
     * would silently default to 0.
     */
    private Integer padding;
    private View view;
    Builder() {
    }
    /**
     * Copies from any Obstruction through its accessors, so every field starts non-null and build
     * succeeds without further setters.
     */
    private Builder(MapPaddingDelegate.Obstruction source) {
      this.direction = source.direction();
      this.padding = source.padding();
      this.view = source.view();
    }
    @Override
    MapPaddingDelegate.Obstruction.Builder setDirection(MapPaddingDelegate.Direction direction) {
      if (direction == null) {
        throw new NullPointerException("Null direction");
      }
      this.direction = direction;
      return this;
    }
    @Override
    MapPaddingDelegate.Obstruction.Builder setPadding(int padding) {
      this.padding = padding;
      return this;
    }
    @Override
    MapPaddingDelegate.Obstruction.Builder setView(View view) {
      if (view == null) {
        throw new NullPointerException("Null view");
      }
      this.view = view;
      return this;
    }
    @Override
    MapPaddingDelegate.Obstruction build() {
      // Collects the names of every unset property before failing, so one exception lists all of
      // them, for example "Missing required properties: direction view".
      String missing = "";
      if (this.direction == null) {
        missing += " direction";
      }
      if (this.padding == null) {
        missing += " padding";
      }
      if (this.view == null) {
        missing += " view";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapPaddingDelegate_Obstruction(
          this.direction,
          this.padding,
          this.view);
    }
  }

}
