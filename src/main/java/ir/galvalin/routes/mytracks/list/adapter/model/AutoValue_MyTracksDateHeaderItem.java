/*
 * Immutable value holding a date header's timestamp and distance, with equality and hashing over
 * both fields. Its builder refuses to build until both values are set. toBuilder starts a builder
 * from an existing value, so one field can be changed and a new value built.
 */
package ir.galvalin.routes.mytracks.list.adapter.model;

final class AutoValue_MyTracksDateHeaderItem extends MyTracksDateHeaderItem {

  private final long timestamp;

  private final float distance;

  private AutoValue_MyTracksDateHeaderItem(
      long timestamp,
      float distance) {
    this.timestamp = timestamp;
    this.distance = distance;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public float distance() {
    return distance;
  }

  @Override
  public String toString() {
    return "MyTracksDateHeaderItem{"
        + "timestamp=" + timestamp + ", "
        + "distance=" + distance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MyTracksDateHeaderItem) {
      MyTracksDateHeaderItem that = (MyTracksDateHeaderItem) o;
      // Floats are compared by their bit patterns, so NaN equals NaN while 0.0f and -0.0f differ,
      // which keeps equals consistent with hashCode.
      return this.timestamp == that.timestamp()
          && Float.floatToIntBits(this.distance) == Float.floatToIntBits(that.distance());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The long is folded into the int hash by XOR-ing its high and low halves: a timestamp of
    // 0x100000002 contributes 1 ^ 2 = 3.
    h$ ^= (timestamp >>> 32) ^ timestamp;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(distance);
    return h$;
  }

  @Override
  public MyTracksDateHeaderItem.Builder toBuilder() {
    return new AutoValue_MyTracksDateHeaderItem.Builder(this);
  }

  static final class Builder extends MyTracksDateHeaderItem.Builder {
    /**
     * Boxed so that null marks a property that was never set.
     */
    private Long timestamp;
    private Float distance;
    Builder() {
    }
    private Builder(MyTracksDateHeaderItem source) {
      this.timestamp = source.timestamp();
      this.distance = source.distance();
    }
    @Override
    public MyTracksDateHeaderItem.Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public MyTracksDateHeaderItem.Builder setDistance(float distance) {
      this.distance = distance;
      return this;
    }
    @Override
    public MyTracksDateHeaderItem build() {
      String missing = "";
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (this.distance == null) {
        missing += " distance";
      }
      // The names of all unset properties are gathered first, so one exception lists every missing
      // one, for example "Missing required properties: timestamp distance".
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MyTracksDateHeaderItem(
          this.timestamp,
          this.distance);
    }
  }

}
