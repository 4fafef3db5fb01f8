package ir.galvalin.module.routetracker.noplatform.model;

/**
 * Shared bodies of the unmodifiable-instance methods of {@link ISensorData.IUnmodifiableSensorData}.
 */
public final class UnmodifiableSensorDataDefaults {
    /**
     * Calls toUnmodifiableSensorData, so it must not be that method's body or the call never
     * returns.
     */
    public static ISensorData $default$toUnmodifiableInstance(ISensorData.IUnmodifiableSensorData _this) {
        return _this.toUnmodifiableSensorData();
    }

    /**
     * Hands back its argument unchanged.
     */
    public static ISensorData.IUnmodifiableSensorData $default$toUnmodifiableInstance_2(ISensorData.IUnmodifiableSensorData iUnmodifiableSensorData) {
        return iUnmodifiableSensorData;
    }
}
