/*
 * Immutable description of one drawn path: its polyline and the options used for it, a tag giving
 * its position and whether it is main, and optionally a marker with its options plus distance and
 * duration info. The builder requires polyline, polylineOptions and segmentTag, and toBuilder
 * copies every field so one value can be changed. Equality and hashing cover all seven fields,
 * treating two nulls as equal for the four optional ones.
 */
package ir.galvalin.utils.map.polyline;

import androidx.annotation.Nullable;

import com.akexorcist.googledirection.model.Info;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

final class AutoValue_Segment_Path extends Segment.Path {

  /**
   * Optional; a path may be drawn without a marker.
   */
  @Nullable
  private final Marker marker;

  @Nullable
  private final MarkerOptions markerOptions;

  /**
   * Required together with polylineOptions and segmentTag; the builder rejects null for each of
   * them.
   */
  private final Polyline polyline;

  private final PolylineOptions polylineOptions;

  private final SegmentTag segmentTag;

  /**
   * Optional info; null in equals and hashCode is handled the same way as for the marker fields.
   */
  @Nullable
  private final Info distance;

  @Nullable
  private final Info duration;

  private AutoValue_Segment_Path(
      @Nullable Marker marker,
      @Nullable MarkerOptions markerOptions,
      Polyline polyline,
      PolylineOptions polylineOptions,
      SegmentTag segmentTag,
      @Nullable Info distance,
      @Nullable Info duration) {
    this.marker = marker;
    this.markerOptions = markerOptions;
    this.polyline = polyline;
    this.polylineOptions = polylineOptions;
    this.segmentTag = segmentTag;
    this.distance = distance;
    this.duration = duration;
  }

  @Nullable
  @Override
  public Marker marker() {
    return marker;
  }

  @Nullable
  @Override
  public MarkerOptions markerOptions() {
    return markerOptions;
  }

  @Override
  public Polyline polyline() {
    return polyline;
  }

  @Override
  public PolylineOptions polylineOptions() {
    return polylineOptions;
  }

  @Override
  public SegmentTag segmentTag() {
    return segmentTag;
  }

  @Nullable
  @Override
  public Info distance() {
    return distance;
  }

  @Nullable
  @Override
  public Info duration() {
    return duration;
  }

  @Override
  public String toString() {
    return "Path{"
        + "marker=" + marker + ", "
        + "markerOptions=" + markerOptions + ", "
        + "polyline=" + polyline + ", "
        + "polylineOptions=" + polylineOptions + ", "
        + "segmentTag=" + segmentTag + ", "
        + "distance=" + distance + ", "
        + "duration=" + duration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Segment.Path) {
      Segment.Path that = (Segment.Path) o;
      // Required fields are compared directly; each optional field counts as equal only when both
      // are null or both are non-null and equal.
      return (this.marker == null ? that.marker() == null : this.marker.equals(that.marker()))
           && (this.markerOptions == null ? that.markerOptions() == null : this.markerOptions.equals(that.markerOptions()))
           && (this.polyline.equals(that.polyline()))
           && (this.polylineOptions.equals(that.polylineOptions()))
           && (this.segmentTag.equals(that.segmentTag()))
           && (this.distance == null ? that.distance() == null : this.distance.equals(that.distance()))
           && (this.duration == null ? that.duration() == null : this.duration.equals(that.duration()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each optional field contributes 0 when null; fields are mixed in a fixed order with the
    // multiplier 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (marker == null) ? 0 : this.marker.hashCode();
    h$ *= 1000003;
    h$ ^= (markerOptions == null) ? 0 : this.markerOptions.hashCode();
    h$ *= 1000003;
    h$ ^= this.polyline.hashCode();
    h$ *= 1000003;
    h$ ^= this.polylineOptions.hashCode();
    h$ *= 1000003;
    h$ ^= this.segmentTag.hashCode();
    h$ *= 1000003;
    h$ ^= (distance == null) ? 0 : this.distance.hashCode();
    h$ *= 1000003;
    h$ ^= (duration == null) ? 0 : this.duration.hashCode();
    return h$;
  }

  /**
   * Gives a builder preloaded with every current field, so a caller can change one value and build
   * a copy.
   */
  @Override
  Segment.Path.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends Segment.Path.Builder {
    private Marker marker;
    private MarkerOptions markerOptions;
    private Polyline polyline;
    private PolylineOptions polylineOptions;
    private SegmentTag segmentTag;
    private Info distance;
    private Info duration;
    Builder() {
    }
    /**
     * Copies every field, including null optional ones, so a copy keeps this path's missing values
     * unless a setter changes them.
     */
    private Builder(Segment.Path source) {
      this.marker = source.marker();
      this.markerOptions = source.markerOptions();
      this.polyline = source.polyline();
      this.polylineOptions = source.polylineOptions();
      this.segmentTag = source.segmentTag();
      this.distance = source.distance();
      this.duration = source.duration();
    }
    /**
     * Optional setters accept null, which clears a value copied from an existing path.
     */
    @Override
    public Segment.Path.Builder setMarker(Marker marker) {
      this.marker = marker;
      return this;
    }
    @Override
    public Segment.Path.Builder setMarkerOptions(MarkerOptions markerOptions) {
      this.markerOptions = markerOptions;
      return this;
    }
    /**
     * Required setters fail at once on null, so a required property can only be missing if its
     * setter was never called.
     */
    @Override
    public Segment.Path.Builder setPolyline(Polyline polyline) {
      if (polyline == null) {
        throw new NullPointerException("Null polyline");
      }
      this.polyline = polyline;
      return this;
    }
    @Override
    public Segment.Path.Builder setPolylineOptions(PolylineOptions polylineOptions) {
      if (polylineOptions == null) {
        throw new NullPointerException("Null polylineOptions");
      }
      this.polylineOptions = polylineOptions;
      return this;
    }
    @Override
    public Segment.Path.Builder setSegmentTag(SegmentTag segmentTag) {
      if (segmentTag == null) {
        throw new NullPointerException("Null segmentTag");
      }
      this.segmentTag = segmentTag;
      return this;
    }
    @Override
    public Segment.Path.Builder setDistance(Info distance) {
      this.distance = distance;
      return this;
    }
    @Override
    public Segment.Path.Builder setDuration(Info duration) {
      this.duration = duration;
      return this;
    }
    @Override
    public Segment.Path build() {
      String missing = "";
      if (this.polyline == null) {
        missing += " polyline";
      }
      if (this.polylineOptions == null) {
        missing += " polylineOptions";
      }
      if (this.segmentTag == null) {
        missing += " segmentTag";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Segment_Path(
          this.marker,
          this.markerOptions,
          this.polyline,
          this.polylineOptions,
          this.segmentTag,
          this.distance,
          this.duration);
    }
  }

}
