package ir.galvalin.module.routetracker.noplatform.model;

/**
 * Specified sensor type.
 */
public enum SimpleSensorType {

    /**
     * dataType is the boxed element type and dataSize the value count: 3 floats for the motion
     * sensors, 5 doubles for location and speed.
     */
    TYPE_LINEAR_ACCELERATION(Float.class, 3),
    TYPE_GRAVITY(Float.class, 3),
    TYPE_RAW_ACCELERATION(Float.class, 3),
    TYPE_GNSS_LOCATION_AND_SPEED(Double.class, 5);

    private final Class<?> dataType;
    private final int dataSize;

    SimpleSensorType(Class<?> dataType, int dataSize) {
        this.dataType = dataType;
        this.dataSize = dataSize;
    }

    /**
     * Get data type of sensor.
     *
     * @return data type.
     */
    public Class<?> getDataType() {
        return dataType;
    }

    /**
     * Get data size of sensor.
     *
     * @return data size.
     */
    public int getDataSize() {
        return dataSize;
    }

}
