package ir.galvalin.module.routetracker.noplatform.processor.container;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import ir.galvalin.module.pair.Pair;
import ir.galvalin.module.routetracker.noplatform.model.ISensorData;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.processor.base.SensorDataProcessor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.IteratorUtils;

/**
 * Owns the processors, creates them in list order, and sends every event to all of them.
 */
public final class ProcessorContainer {

    private final List<SensorDataProcessor<?>> processors;
    private final ProcessorSettings settings;

    /**
     * Create a container from given <code>processorClasses</code>, using default processor Settings
     * @see ProcessorContainer#ProcessorContainer(List, ProcessorSettings)
     */
    public ProcessorContainer(List<Class<?>> processorClasses) {
        this(processorClasses, ProcessorSettings.defaults());
    }

    /**
     * creates instances of classes <code>processorClasses</code> and uses their <code>settings</code>
     * <p/>
     * note that all classes should be subclass of {@link SensorDataProcessor}
     * this constructor will attempt to find a public constructor that accepts a
     * ProcessorSettings Instance, else it will call the default zero-argument constructor.
     * </p>
     *
     * @param processorClasses list of classes which will be instantiated and added to this container.
     * @param settings         processing settings
     */
    public ProcessorContainer(List<Class<?>> processorClasses, ProcessorSettings settings) {
        this.settings = settings;
        this.processors = new ArrayList<>(processorClasses.size());

        // All processors exist before any onCreate runs, so the provider can find any processor
        // regardless of list order.
        createProcessors(processorClasses);
        dispatchProcessorsOnCreate();
    }

    /**
     * create instances of processors, with a best effort in applying settings in the process
     *
     * @param processorClasses list of classes
     */
    private void createProcessors(List<Class<?>> processorClasses) {
        SensorDataProcessor<?> processor;
        Constructor<?> defaultConstructor, settingsConstructor;
        for (Class<?> clazz : processorClasses) {
            // Rejects classes that are not processors before any reflection is done.
            if (!SensorDataProcessor.class.isAssignableFrom(clazz))
                throw new IllegalArgumentException("not a SensorDataProcessor subclass");

            Pair<Constructor<?>, Constructor<?>> pair = getSettingsAndDefaultConstructors(clazz);
            settingsConstructor = pair.first();
            defaultConstructor = pair.second();

            try {
                // The settings constructor is preferred over the zero-argument one.
                if (settingsConstructor != null) {
                    processor = (SensorDataProcessor<?>) settingsConstructor.newInstance(settings);
                } else if (defaultConstructor != null) {
                    processor = (SensorDataProcessor<?>) defaultConstructor.newInstance();
                } else {
                    throw new IllegalArgumentException("no public zero-argument or Setting-accepting " +
                            "constructors in class " + clazz.getCanonicalName());
                }
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
                // Exceptions from the constructor are wrapped, and the cause is kept.
                throw new IllegalArgumentException("class " + clazz + " not instantiatable", e);
            }
            processors.add(processor);
        }
    }

    private Pair<Constructor<?>, Constructor<?>> getSettingsAndDefaultConstructors(Class<?> clazz) {
        Constructor<?> settingsConstructor = null, defaultConstructor = null;

        // Only public constructors are returned.
        Constructor<?>[] constructors = clazz.getConstructors();
        for (Constructor<?> constructor : constructors) {
            if (constructor.getParameterTypes().length == 0) {
                defaultConstructor = constructor;
            }
            if (constructor.getParameterTypes().length == 1 &&
                    constructor.getParameterTypes()[0].isAssignableFrom(ProcessorSettings.class)) {
                // More than one match would be ambiguous, so the class is rejected.
                if (settingsConstructor != null)
                    throw new IllegalArgumentException("multiple constructors accepting ProcessorSettings " +
                            "in class " + clazz.getCanonicalName());
                settingsConstructor = constructor;
            }
        }
        return Pair.create(settingsConstructor, defaultConstructor);
    }

    private void dispatchProcessorsOnCreate() {
        IProcessorProvider provider = new IProcessorProvider() {
            @Override
            public <T extends ISensorData> SensorDataProcessor<T> getProcessorFor(Class<T> dataClass) {
                // With several providers of one type, the first in list order wins. Null is
                // returned when none matches.
                for (SensorDataProcessor<?> processor : processors) {
                    if (processor.isProviding(dataClass))
                        return (SensorDataProcessor<T>) processor;
                }
                return null;
            }
        };
        for (SensorDataProcessor<?> processor : processors) {
            processor.onCreate(provider);
        }
    }

    /**
     * handle a SensorEvent
     *
     * @param event the event generated from SensorHolder
     * @return whether or not any of the processors handled the event
     */
    public boolean consumeSensorEvent(ISimpleConsumerSensorEvent event, float[] repost) {
        // True if at least one processor reported the event as consumed.
        boolean consumed = false;

        // every processor receives the event, even after one has consumed it
        for (SensorDataProcessor<?> processor : processors) {
            if (processor.consumeSensorEvent(event, repost))
                consumed = true;
        }

        return consumed;
    }

    public Completable observeCalibration() {
        // Completes once every processor's calibration completes. An empty list completes at once.
        return Completable.merge(IteratorUtils.asMultipleUseIterable(
                IteratorUtils.transformedIterator(
                        processors.iterator(),
                        SensorDataProcessor::observeCalibration)
        ));
    }

    public Flowable<ISensorData<?>> observeSensorData() {
        // Merges only the throttled streams. Processors built without a period add nothing.
        return Flowable.merge((Iterable) IteratorUtils.asMultipleUseIterable(
                IteratorUtils.transformedIterator(
                        processors.iterator(),
                        SensorDataProcessor::getResultData)
        ));
    }

    /**
     * One-way: processors drop their streams on destroy and cannot post again.
     */
    public void stop() {
        dispatchProcessorsOnDestroy();
    }

    private void dispatchProcessorsOnDestroy() {
        for (SensorDataProcessor<?> processor : processors) {
            processor.onDestroy();
        }
    }
}
