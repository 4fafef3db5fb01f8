package ir.galvalin.module.routetracker.noplatform.model;

/**
 * Shared bodies of the unmodifiable-instance methods of {@link ISensorData.IUnmodifiableSensorData}.
 */
public final class IUnmodifiableSensorDataDefaults {
    /**
     * Calls toUnmodifiableSensorData, so it must not be that method's body or the call never
     * returns.
     */
    public static ISensorData defaultToUnmodifiableInstance(ISensorData.IUnmodifiableSensorData data) {
        return data.toUnmodifiableSensorData();
    }

    /**
     * Hands back its argument unchanged.
     */
    public static ISensorData.IUnmodifiableSensorData defaultToUnmodifiableSensorData(ISensorData.IUnmodifiableSensorData data) {
        return data;
    }
}
