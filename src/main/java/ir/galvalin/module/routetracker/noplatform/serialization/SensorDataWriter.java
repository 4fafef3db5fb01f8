/*
 * Writes the binary sensor recording that SensorDataReader parses. The constructor writes the
 * header, then the caller must write orientation once, then one or more metadata entries, then
 * data records, and three flags enforce this order with IllegalStateException. The first data
 * record also writes the 0xFF byte that ends the metadata list. Output is buffered, so bytes reach
 * the file only on flush or close.
 */
package ir.galvalin.module.routetracker.noplatform.serialization;

import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;

public final class SensorDataWriter implements AutoCloseable, Flushable {
    private DataOutputStream out;

    public SensorDataWriter(File file) throws IOException {
        out = new DataOutputStream(
                new BufferedOutputStream(new FileOutputStream(file))
        );
        try {
            out.write(Const.MAGIC);
        } catch (Throwable ex) {
            out.close();
            throw ex;
        }
    }

    /**
     * Flags that track which section has been written. Each one only goes from false to true,
     * which stops the caller from going back to an earlier section.
     */
    private boolean isOrientationWritten = false;
    private boolean isAtLeastOneSensorMetaWritten = false;
    private boolean areSensorsWritten = false;

    public void writeOrientation(float[] orientation) throws IOException {
        if (isOrientationWritten) {
            throw new IllegalStateException("orientation is already written");
        }
        // Exactly nine floats, the size the reader always consumes for orientation.
        if (orientation.length != 9) {
            throw new IllegalArgumentException(
                    "invalid orientation length " + orientation.length
            );
        }
        writeFloatArray(orientation);
        isOrientationWritten = true;
    }

    /**
     * Repeating a type is not checked here. The reader keeps the last delay written for that type.
     */
    public void writeSensorMetadata(SimpleSensorType type, int delay)
            throws IOException {
        if (!isOrientationWritten) {
            throw new IllegalStateException(
                    "sensor metadata must be written after orientation"
            );
        }
        if (areSensorsWritten) {
            throw new IllegalStateException(
                    "sensor metadata must be written before data samples"
            );
        }
        writeSensorType(type);
        out.writeInt(delay);
        isAtLeastOneSensorMetaWritten = true;
    }

    public void writeSensorData(ISimpleConsumerSensorEvent event)
            throws IOException {
        if (!areSensorsWritten) {
            // The stop byte is written and the flag set before the metadata check below, so even a
            // call that then throws has already closed the metadata section.
            out.writeByte(Const.SENSOR_METADATA_STOP_BYTE);
            areSensorsWritten = true;
        }
        // The reader rejects records whose type has no metadata entry, so at least one entry is
        // required before any data is written.
        if (!isAtLeastOneSensorMetaWritten) {
            throw new IllegalStateException("no sensor metadata written");
        }

        writeSensorType(event.sensorType());
        out.writeLong(event.timestampNanos());
        writeActualData(event);
    }

    private void writeSensorType(SimpleSensorType type) throws IOException {
        final int ord = type.ordinal();
        // Ordinal 255 would be read back as the stop byte, and larger ordinals do not fit in one
        // byte, so both are refused.
        if (ord > Const.SENSOR_METADATA_STOP_BYTE_INT ||
                ord == Const.SENSOR_METADATA_STOP_BYTE_INT) {
            throw new IllegalStateException("incorrect sensor type");
        }
        out.writeByte(ord);
    }

    /**
     * The type's declared element class selects the array to write: values() for Float types and
     * doubleValues() for Double types.
     */
    private void writeActualData(ISimpleConsumerSensorEvent event)
            throws IOException {
        SimpleSensorType type = event.sensorType();
        Class dataType = type.getDataType();
        if (dataType.equals(Float.class)) {
            checkLength(event.values(), type);
            writeFloatArray(event.values());
        } else if (dataType.equals(Double.class)) {
            checkLength(event.doubleValues(), type);
            writeDoubleArray(event.doubleValues());
        } else {
            throw new IllegalArgumentException(
                    "unsupported sensor data type: " + dataType);
        }
    }

    /**
     * The reader reads getDataSize elements with no length prefix, so any other length would shift
     * every later record.
     */
    private void checkLength(float[] values, SimpleSensorType type) {
        if (values.length != type.getDataSize()) {
            throw new IllegalArgumentException(
                    "incorrect data length " + values.length + " for data type " + type
            );
        }
    }

    private void checkLength(double[] values, SimpleSensorType type) {
        if (values.length != type.getDataSize()) {
            throw new IllegalArgumentException(
                    "incorrect data length " + values.length + " for data type " + type
            );
        }
    }

    private void writeFloatArray(float[] array) throws IOException {
        for (float f : array) {
            out.writeFloat(f);
        }
    }

    private void writeDoubleArray(double[] array) throws IOException {
        for (double d : array) {
            out.writeDouble(d);
        }
    }

    /**
     * Closing the data stream also flushes the buffer and closes the file.
     */
    @Override
    public void close() throws IOException {
        out.close();
    }

    /**
     * Pushes buffered bytes to the file without ending the recording, so more records can still be
     * written.
     */
    @Override
    public void flush() throws IOException {
        out.flush();
    }
}
