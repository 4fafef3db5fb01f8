/*
 * Reads a binary sensor recording whose layout matches SensorDataWriter: header bytes, nine
 * orientation floats, then (type byte, int delay) metadata entries ended by a 0xFF byte, then
 * records of type byte, long timestamp and a float or double payload. Each section is read lazily
 * and only once: readSensorEvent calls getSensorToDelayMap, which first calls getOrientation, so
 * the stream is always positioned correctly whichever getter the caller uses first. Results are
 * cached in fields, and the stream belongs to this object until close.
 */
package ir.galvalin.module.routetracker.noplatform.serialization;

import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class SensorDataReader implements AutoCloseable {
    private DataInputStream input;
    private float[] orientation = null;
    private Map<SimpleSensorType, Integer> sensorToDelayMap = null;
    /**
     * When true, a GNSS entry with a fixed delay is added after the metadata list is read, and
     * reading fails if the file already lists GNSS.
     */
    private boolean includeLostGnssMetadata;

    public SensorDataReader(File file) throws IOException {
        this(file, false);
    }

    public SensorDataReader(
            File file, boolean includeLostGnssMetadata) throws IOException {
        input = new DataInputStream(
                new BufferedInputStream(new FileInputStream(file)));
        try {
            byte[] magicInFile = new byte[Const.MAGIC.length];
            // A short read, or -1 on an empty file, leaves magicLength unequal to the header
            // length, so it is reported as an invalid header rather than as EOF.
            int magicLength = input.read(magicInFile);
            if (!(magicLength == Const.MAGIC.length &&
                    Arrays.equals(magicInFile, Const.MAGIC))) {
                throw new FileFormatException("invalid magic value: " + new String(magicInFile, StandardCharsets.US_ASCII));
            }
        } catch (Throwable ex) {
            // The constructor never returns an object the caller could close on failure, so the
            // stream is closed here before rethrowing.
            input.close();
            throw ex;
        }
        this.includeLostGnssMetadata = includeLostGnssMetadata;
    }

    /**
     * The first call consumes 36 bytes (nine 4-byte floats), and later calls return the same
     * cached array without copying or reading.
     */
    public float[] getOrientation() throws IOException {
        if (orientation == null) {
            this.readFloatArray(orientation = new float[9]);
        }
        return orientation;
    }

    public Map<SimpleSensorType, Integer> getSensorToDelayMap() throws IOException {
        // Makes sure the orientation bytes have been consumed before the metadata list is parsed,
        // even if the caller never asked for orientation.
        getOrientation();
        if (sensorToDelayMap == null) {
            sensorToDelayMap = new HashMap<>();
            byte typeByte;
            // Each entry takes 5 bytes and the loop ends at 0xFF. A repeated type overwrites the
            // earlier delay, and EOF before the stop byte surfaces as EOFException.
            while (
                    (typeByte = input.readByte()) !=
                            Const.SENSOR_METADATA_STOP_BYTE) {
                int delay = input.readInt();
                sensorToDelayMap.put(sensorTypeFromRaw(typeByte), delay);
            }
            if (includeLostGnssMetadata) {
                fillLostGnssMetadata();
            }
        }

        return sensorToDelayMap;
    }

    private void fillLostGnssMetadata() {
        // Only called after the metadata loop has created the map, so a null map here would mean
        // the call order changed.
        Objects.requireNonNull(sensorToDelayMap);
        if (sensorToDelayMap.get(SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED) != null) {
            throw new RuntimeException("GNSS metadata was actually filled out");
        }
        sensorToDelayMap.put(SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED,
                ir.galvalin.module.routetracker.noplatform.Const.GNSS_MIN_TIME_US_ON_LOST_METADATA);
    }

    public ISimpleConsumerSensorEvent readSensorEvent() throws IOException {
        Map<SimpleSensorType, Integer> sensorToDelay = getSensorToDelayMap();

        byte typeValue;
        // EOF on the type byte is the normal end of the recording and yields null. EOF later
        // inside a record still propagates as EOFException.
        try {
            typeValue = input.readByte();
        } catch (EOFException ex) {
            return null;
        }

        // A second stop byte after the metadata section is rejected explicitly, with its signed
        // value -1 in the message.
        if (typeValue == Const.SENSOR_METADATA_STOP_BYTE) {
            throw new FileFormatException("invalid sensor type " + typeValue);
        }

        SimpleSensorType type = sensorTypeFromRaw(typeValue);
        long timestamp = input.readLong();

        float[] data = null;
        double[] dataDouble = null;
        // The payload length depends on the type. For example, a Float type with data size 3
        // consumes 12 bytes and a Double type of the same size consumes 24.
        Class dataType = type.getDataType();
        if (dataType.equals(Float.class)) {
            data = new float[type.getDataSize()];
            readFloatArray(data);
        } else if (dataType.equals(Double.class)) {
            dataDouble = new double[type.getDataSize()];
            readDoubleArray(dataDouble);
        } else {
            throw new FileFormatException(
                    "unsupported sensor data type: " + dataType);
        }

        // This check runs after the payload has been read, so when it throws, the whole record has
        // already been consumed from the stream.
        if (sensorToDelay.get(type) == null) {
            throw new FileFormatException(
                    "read data from sensor type " + type +
                            " not specified in the sensor list"
            );
        }

        return SimpleSensorEvent.filled(
                type, data, dataDouble, timestamp, sensorToDelay.get(type)
        );
    }

    private SimpleSensorType sensorTypeFromRaw(byte value)
            throws FileFormatException {
        // Bytes are signed, so raw values 0x80 to 0xFF arrive negative and are rejected, while
        // non-negative values must be below the enum's constant count to be valid ordinals.
        if (value < 0 || SimpleSensorType.values().length <= value) {
            throw new FileFormatException("invalid sensor type " + value);
        }
        return SimpleSensorType.values()[value];
    }

    private void readFloatArray(float[] buffer) throws IOException {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = input.readFloat();
        }
    }

    private void readDoubleArray(double[] buffer) throws IOException {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = input.readDouble();
        }
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

    /**
     * Extends IOException so format errors reach callers through the same throws clause as read
     * failures.
     */
    public static class FileFormatException extends IOException {
        public FileFormatException(String message) {
            super(message);
        }
    }
}
