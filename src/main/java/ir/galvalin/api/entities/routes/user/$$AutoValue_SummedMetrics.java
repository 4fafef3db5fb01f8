/*
 * Immutable value holder for aggregated track metrics, with seven nullable Long fields and
 * value-based equals, hashCode and toString. Unlike TrackStats, no field is required. The
 * constructor accepts null for every field, and equals and hashCode guard each one. An instance
 * with every field null is therefore valid and equals any other all-null instance.
 */
package ir.galvalin.api.entities.routes.user;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_SummedMetrics extends SummedMetrics {

  private final Long trackCount;
  private final Long allTracksDuration;
  private final Long allTracksLength;
  private final Long minTrackDuration;
  private final Long minTrackLength;
  private final Long maxTrackDuration;
  private final Long maxTrackLength;

  /**
   * Stores the values as given, with no validation; any field, or all of them, may be null.
   */
  $$AutoValue_SummedMetrics(
      Long trackCount,
      Long allTracksDuration,
      Long allTracksLength,
      Long minTrackDuration,
      Long minTrackLength,
      Long maxTrackDuration,
      Long maxTrackLength) {
    this.trackCount = trackCount;
    this.allTracksDuration = allTracksDuration;
    this.allTracksLength = allTracksLength;
    this.minTrackDuration = minTrackDuration;
    this.minTrackLength = minTrackLength;
    this.maxTrackDuration = maxTrackDuration;
    this.maxTrackLength = maxTrackLength;
  }

  /**
   * The JSON keys are short forms: count, time and length for the totals, and the same names with
   * _min and _max suffixes for the per-track extremes.
   */
  @SerializedName("count")
  @Override
  public Long trackCount() {
    return trackCount;
  }

  @SerializedName("time")
  @Override
  public Long allTracksDuration() {
    return allTracksDuration;
  }

  @SerializedName("length")
  @Override
  public Long allTracksLength() {
    return allTracksLength;
  }

  @SerializedName("time_min")
  @Override
  public Long minTrackDuration() {
    return minTrackDuration;
  }

  @SerializedName("length_min")
  @Override
  public Long minTrackLength() {
    return minTrackLength;
  }

  @SerializedName("time_max")
  @Override
  public Long maxTrackDuration() {
    return maxTrackDuration;
  }

  @SerializedName("length_max")
  @Override
  public Long maxTrackLength() {
    return maxTrackLength;
  }

  @Override
  public String toString() {
    // Null fields print as the text null, so an all-null instance shows each name followed by
    // =null.
    return "SummedMetrics{"
        + "trackCount=" + trackCount + ", "
        + "allTracksDuration=" + allTracksDuration + ", "
        + "allTracksLength=" + allTracksLength + ", "
        + "minTrackDuration=" + minTrackDuration + ", "
        + "minTrackLength=" + minTrackLength + ", "
        + "maxTrackDuration=" + maxTrackDuration + ", "
        + "maxTrackLength=" + maxTrackLength
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SummedMetrics) {
      SummedMetrics that = (SummedMetrics) o;
      // Each field is compared null-safely. Two nulls count as equal, exactly one null counts as
      // different, and otherwise Long.equals decides.
      return ((this.trackCount == null) ? (that.trackCount() == null) : this.trackCount.equals(that.trackCount()))
           && ((this.allTracksDuration == null) ? (that.allTracksDuration() == null) : this.allTracksDuration.equals(that.allTracksDuration()))
           && ((this.allTracksLength == null) ? (that.allTracksLength() == null) : this.allTracksLength.equals(that.allTracksLength()))
           && ((this.minTrackDuration == null) ? (that.minTrackDuration() == null) : this.minTrackDuration.equals(that.minTrackDuration()))
           && ((this.minTrackLength == null) ? (that.minTrackLength() == null) : this.minTrackLength.equals(that.minTrackLength()))
           && ((this.maxTrackDuration == null) ? (that.maxTrackDuration() == null) : this.maxTrackDuration.equals(that.maxTrackDuration()))
           && ((this.maxTrackLength == null) ? (that.maxTrackLength() == null) : this.maxTrackLength.equals(that.maxTrackLength()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 1000003 before mixing in each field, so swapping two field
    // values usually changes the hash. A null field xors in 0, so an all-null instance hashes to
    // 1000003 to the seventh power, wrapped in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (trackCount == null) ? 0 : this.trackCount.hashCode();
    h *= 1000003;
    h ^= (allTracksDuration == null) ? 0 : this.allTracksDuration.hashCode();
    h *= 1000003;
    h ^= (allTracksLength == null) ? 0 : this.allTracksLength.hashCode();
    h *= 1000003;
    h ^= (minTrackDuration == null) ? 0 : this.minTrackDuration.hashCode();
    h *= 1000003;
    h ^= (minTrackLength == null) ? 0 : this.minTrackLength.hashCode();
    h *= 1000003;
    h ^= (maxTrackDuration == null) ? 0 : this.maxTrackDuration.hashCode();
    h *= 1000003;
    h ^= (maxTrackLength == null) ? 0 : this.maxTrackLength.hashCode();
    return h;
  }

}
