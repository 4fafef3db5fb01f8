package ir.galvalin.module.routetracker.noplatform.processor.container;

/**
 * values for configuring algorithms contained in processors.
 */
public abstract class ProcessorSettings {

    /**
     * Emulation of linear acceleration is off. Each call builds a new instance.
     */
    public static ProcessorSettings defaults() {
        return ProcessorSettings.builder().setEmulateLinearAcceleration(false).build();
    }

    public static Builder builder() {
        // build throws IllegalStateException unless every property has been set.
        return new AutoValue_ProcessorSettings.Builder();
    }

    /**
     * whether linear acceleration data should be emulated.
     *
     * @return whether or not to emulation should occur
     */
    public abstract boolean emulateLinearAcceleration();


    public static abstract class Builder {

        public abstract Builder setEmulateLinearAcceleration(boolean emulateLinearAcceleration);

        public abstract ProcessorSettings build();
    }
}
