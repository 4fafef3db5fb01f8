/*
 * Immutable holder for one boolean processor setting, created only through the nested Builder that
 * ProcessorSettings.builder() returns. equals, hashCode and toString all depend on that single
 * flag alone.
 */
package ir.galvalin.module.routetracker.noplatform.processor.container;

final class AutoValue_ProcessorSettings extends ProcessorSettings {

  private final boolean emulateLinearAcceleration;

  private AutoValue_ProcessorSettings(
      boolean emulateLinearAcceleration) {
    this.emulateLinearAcceleration = emulateLinearAcceleration;
  }

  @Override
  public boolean emulateLinearAcceleration() {
    return emulateLinearAcceleration;
  }

  @Override
  public String toString() {
    return "ProcessorSettings{"
        + "emulateLinearAcceleration=" + emulateLinearAcceleration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ProcessorSettings subclass and compares through its accessor, so equality does
    // not require this exact class.
    if (o instanceof ProcessorSettings) {
      ProcessorSettings that = (ProcessorSettings) o;
      return (this.emulateLinearAcceleration == that.emulateLinearAcceleration());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the two settings
    // hash differently.
    h$ ^= emulateLinearAcceleration ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends ProcessorSettings.Builder {
    /**
     * Boxed so that null means the setter was never called, which build() rejects.
     */
    private Boolean emulateLinearAcceleration;
    Builder() {
    }
    @Override
    public ProcessorSettings.Builder setEmulateLinearAcceleration(boolean emulateLinearAcceleration) {
      this.emulateLinearAcceleration = emulateLinearAcceleration;
      return this;
    }
    @Override
    public ProcessorSettings build() {
      // Collects the names of unset properties; with the flag unset, the message reads "Missing
      // required properties: emulateLinearAcceleration".
      String missing = "";
      if (this.emulateLinearAcceleration == null) {
        missing += " emulateLinearAcceleration";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ProcessorSettings(
          this.emulateLinearAcceleration);
    }
  }

}
