/*
 * Shared constants for the sensor recording file format: the header bytes the writer emits and the
 * reader checks, and the byte ending the sensor metadata list.
 */
package ir.galvalin.module.routetracker.noplatform.serialization;

import java.nio.charset.StandardCharsets;

@SuppressWarnings("WeakerAccess")
public final class Const {
    public static final byte[] MAGIC =
            "BKNDDV1".getBytes(StandardCharsets.US_ASCII);
    static final byte SENSOR_METADATA_STOP_BYTE = (byte)0xFF;
    static final int SENSOR_METADATA_STOP_BYTE_INT =
            SENSOR_METADATA_STOP_BYTE & 0xFF;
}
