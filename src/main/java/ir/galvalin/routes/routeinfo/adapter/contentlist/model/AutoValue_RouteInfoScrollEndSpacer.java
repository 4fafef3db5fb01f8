/*
 * Immutable value holding a spacer height and the presenter-attachment flag, with value-based
 * equality and hashing. Instances come only from the nested builder, either fresh or seeded from
 * an existing value by toBuilder, and the builder refuses to build until both properties are set.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

final class AutoValue_RouteInfoScrollEndSpacer extends RouteInfoScrollEndSpacer {

  private final int height;

  /**
   * Boxed, but never null in a built instance, because the setter and build both reject null;
   * equals and hashCode rely on that and dereference it directly.
   */
  private final Boolean wasAttachedToPresenter;

  private AutoValue_RouteInfoScrollEndSpacer(
      int height,
      Boolean wasAttachedToPresenter) {
    this.height = height;
    this.wasAttachedToPresenter = wasAttachedToPresenter;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public Boolean wasAttachedToPresenter() {
    return wasAttachedToPresenter;
  }

  @Override
  public String toString() {
    return "RouteInfoScrollEndSpacer{"
        + "height=" + height + ", "
        + "wasAttachedToPresenter=" + wasAttachedToPresenter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any RouteInfoScrollEndSpacer matches, compared through its accessors, so equality holds
    // across implementations with the same height and flag.
    if (o instanceof RouteInfoScrollEndSpacer) {
      RouteInfoScrollEndSpacer that = (RouteInfoScrollEndSpacer) o;
      return (this.height == that.height())
           && (this.wasAttachedToPresenter.equals(that.wasAttachedToPresenter()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each property in order: multiply by 1000003, then XOR in the property's hash. With
    // height 5 the first two steps give 1000003 ^ 5 = 1000006, and the next multiply wraps past
    // int range.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.height;
    h$ *= 1000003;
    h$ ^= this.wasAttachedToPresenter.hashCode();
    return h$;
  }

  @Override
  public RouteInfoScrollEndSpacer.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends RouteInfoScrollEndSpacer.Builder {
    /**
     * Boxed so null can mean not yet set; setHeight autoboxes the int.
     */
    private Integer height;
    private Boolean wasAttachedToPresenter;
    Builder() {
    }
    private Builder(RouteInfoScrollEndSpacer source) {
      this.height = source.height();
      this.wasAttachedToPresenter = source.wasAttachedToPresenter();
    }
    @Override
    public RouteInfoScrollEndSpacer.Builder setHeight(int height) {
      this.height = height;
      return this;
    }
    @Override
    public RouteInfoScrollEndSpacer.Builder setWasAttachedToPresenter(Boolean wasAttachedToPresenter) {
      if (wasAttachedToPresenter == null) {
        throw new NullPointerException("Null wasAttachedToPresenter");
      }
      this.wasAttachedToPresenter = wasAttachedToPresenter;
      return this;
    }
    @Override
    public RouteInfoScrollEndSpacer build() {
      // Each unset name is appended with a leading space, so with neither set the message reads
      // "Missing required properties: height wasAttachedToPresenter".
      String missing = "";
      if (this.height == null) {
        missing += " height";
      }
      if (this.wasAttachedToPresenter == null) {
        missing += " wasAttachedToPresenter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RouteInfoScrollEndSpacer(
          this.height,
          this.wasAttachedToPresenter);
    }
  }

}
