package ir.galvalin.db.entity;

public abstract class DbJump {
  /**
   * height, length and duration are all double, so argument order matters.
   */
  public static DbJump create(double height, double length, double duration, long timestampNanos) {
    return new AutoValue_DbJump(height, length, duration, timestampNanos);
  }

  public abstract double duration();
  public abstract double height();
  public abstract double length();
  public abstract long timestampNanos();

}
