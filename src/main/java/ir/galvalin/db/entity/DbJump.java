package ir.galvalin.db.entity;

public abstract class DbJump {
  /**
   * duration, height and length are all double, so argument order matters.
   */
  public static DbJump create(double duration, double height, double length, long timestampNanos) {
    return new AutoValue_DbJump(duration, height, length, timestampNanos);
  }

  public abstract double duration();
  public abstract double height();
  public abstract double length();
  public abstract long timestampNanos();

}
