/*
 * Holds a part's start timestamp and an end timestamp that may be null, with value equality and
 * hashing that treat a null end as a legal, distinct state.
 */
package ir.galvalin.db.model;

final class AutoValue_PartStartAndEnd extends PartStartAndEnd {

  private final long partStartTimestamp;
  private final Long partEndTimestamp;

  AutoValue_PartStartAndEnd(
      long partStartTimestamp,
      Long partEndTimestamp) {
    this.partStartTimestamp = partStartTimestamp;
    this.partEndTimestamp = partEndTimestamp;
  }

  @Override
  public long partStartTimestamp() {
    return partStartTimestamp;
  }

  @Override
  public Long partEndTimestamp() {
    return partEndTimestamp;
  }

  @Override
  public String toString() {
    return "PartStartAndEnd{"
         + "partStartTimestamp=" + partStartTimestamp + ", "
         + "partEndTimestamp=" + partEndTimestamp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PartStartAndEnd) {
      PartStartAndEnd that = (PartStartAndEnd) o;
      // Two null ends count as equal; otherwise the boxed Long values are compared with equals
      // rather than by reference.
      return (this.partStartTimestamp == that.partStartTimestamp())
           && (this.partEndTimestamp == null ? that.partEndTimestamp() == null : this.partEndTimestamp.equals(that.partEndTimestamp()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((partStartTimestamp >>> 32) ^ partStartTimestamp);
    h *= 1000003;
    // A null end contributes 0, so start 0 with a null end hashes to 1000003 * 1000003 after int
    // wraparound.
    h ^= (partEndTimestamp == null) ? 0 : partEndTimestamp.hashCode();
    return h;
  }

}
