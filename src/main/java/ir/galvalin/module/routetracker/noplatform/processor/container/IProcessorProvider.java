/*
 * Lets a processor look up, by data class, another processor that supplies that data;
 * getProcessorFor may return null, whereas requireProcessorFor throws NullPointerException.
 */
package ir.galvalin.module.routetracker.noplatform.processor.container;

import ir.galvalin.module.routetracker.noplatform.model.ISensorData;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;

import java.util.Objects;

public interface IProcessorProvider {

    <T extends ISensorData> SensorDataProcessor<T> getProcessorFor(Class<T> dataClass);

    default <T extends ISensorData> SensorDataProcessor<T> requireProcessorFor(Class<T> dataClass) {
        return Objects.requireNonNull(getProcessorFor(dataClass));
    }
}
