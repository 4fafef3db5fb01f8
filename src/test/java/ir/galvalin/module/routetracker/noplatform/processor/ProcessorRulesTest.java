/*
 * Feeds synthetic sensor streams into a ProcessorContainer built from the default processor
 * classes and settings, and collects everything it emits into out. It then checks jump detection,
 * turn counting and the satellite threshold for fixes. Times are written in milliseconds and
 * scaled to nanoseconds, and the GNSS test swaps in a TestScheduler so its timed logic runs on
 * virtual time.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssLocation;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedGnssPresence;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedJumpData;
import ir.galvalin.module.routetracker.noplatform.model.CalculatedTurnCount;
import ir.galvalin.module.routetracker.noplatform.model.ISensorData;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.processor.container.ProcessorContainer;
import ir.galvalin.module.routetracker.noplatform.processor.container.ProcessorSettings;

/** The rules the tracker rests on, through the default processors as TrackingServiceDelegate sets them up. */
public class ProcessorRulesTest {

    /**
     * Identity 3×3 matrix passed as the rotation with every event.
     */
    private static final float[] IDENTITY = {1, 0, 0, 0, 1, 0, 0, 0, 1};
    /**
     * Nanoseconds per millisecond: loop times in ms are multiplied by this to form event
     * timestamps.
     */
    private static final long MS = 1_000_000L;
    private static final float G = 9.8f;

    private final List<ISensorData<?>> out = new ArrayList<>();
    private ProcessorContainer container;

    private void start() {
        container = new ProcessorContainer(Const.DEFAULT_PROCESSOR_CLASSES, ProcessorSettings.defaults());
        // The container is subscribed right after it is built and before any event is sent, so out
        // records every emission in order.
        container.observeSensorData().subscribe(out::add);
    }

    @After
    public void tearDown() {
        // RxJavaPlugins.reset clears the scheduler handler that the GNSS test installs, so later
        // tests run on real schedulers.
        if (container != null) container.stop();
        RxJavaPlugins.reset();
    }

    private void send(SimpleSensorType type, long t, float... v) {
        container.consumeSensorEvent(SimpleSensorEvent.filled(type, v, null, t, 10_000), IDENTITY);
    }

    private void gnss(long t, double speed, int satellites) {
        container.consumeSensorEvent(SimpleSensorEvent.filled(SimpleSensorType.TYPE_GNSS_LOCATION_AND_SPEED, null,
                new double[]{55.75, 37.61, 150, speed, satellites}, t, 10_000), IDENTITY);
    }

    private <T> List<T> results(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (ISensorData<?> data : out) if (type.isInstance(data)) list.add(type.cast(data));
        return list;
    }

    @Test
    public void freeFallOfMoreThanQuarterSecondIsOneJump() {
        start();
        // 201 samples, 10 ms apart. Acceleration drops to zero for t in [300, 1100), which is 80
        // samples or 0.8 s, while gravity stays at G.
        for (long t = 0; t <= 2000; t += 10) {
            send(SimpleSensorType.TYPE_GRAVITY, t * MS, 0, G, 0);
            boolean inAir = t >= 300 && t < 1100;
            send(SimpleSensorType.TYPE_RAW_ACCELERATION, t * MS, 0, inAir ? 0 : G, 0);
        }
        List<CalculatedJumpData> jumps = results(CalculatedJumpData.class);
        assertEquals(1, jumps.size());
        CalculatedJumpData jump = jumps.get(0);
        assertEquals(1, jump.jumpCount());
        // Duration must be 0.8 s within 0.1. Height is checked against G·t²/2 = 9.8 × 0.64 / 2 ≈
        // 3.14, within 0.8.
        assertEquals(0.8, jump.highestJump().duration(), 0.1);
        assertEquals(G * 0.8 * 0.8 / 2, jump.highestJump().height(), 0.8);
    }

    @Test
    public void leaningTurnsToEitherSideAreCounted() {
        start();
        // A single fix at speed 10 with 8 satellites is sent before any motion.
        gnss(0, 10, 8);
        double lean = Math.toRadians(20);
        for (long t = 0; t <= 6500; t += 10) {
            // side is -1 for t in [1200, 2200), +1 for [4200, 5200) and 0 otherwise, giving one
            // turn to each side.
            int side = t >= 1200 && t < 2200 ? -1 : t >= 4200 && t < 5200 ? 1 : 0;
            // x = -side·G·sin 20° ≈ ∓3.35 during a turn. y = G·cos(20°·side) is G when upright and
            // ≈ 9.21 when leaning either way, because cosine is even.
            send(SimpleSensorType.TYPE_GRAVITY, t * MS, (float) (-side * G * Math.sin(lean)), (float) (G * Math.cos(lean * side)), 0);
            send(SimpleSensorType.TYPE_LINEAR_ACCELERATION, t * MS, t < 1000 ? 0 : side * 3f, 0, 0);
        }
        List<CalculatedTurnCount> counts = results(CalculatedTurnCount.class);
        // Only the last emitted count is checked, and it must be 2.
        assertEquals(2, counts.get(counts.size() - 1).turnCount());
    }

    @Test
    public void fixWithTooFewSatellitesIsDroppedAndTurnsGnssWeak() {
        TestScheduler scheduler = new TestScheduler();
        // The handler must be installed before start() so the timed operators the container
        // creates take the test scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        start();
        gnss(0, 5, Const.MIN_SATELLITE_COUNT - 1);
        assertTrue(results(CalculatedGnssLocation.class).isEmpty());
        // Virtual time moves 5 s between the dropped fix and the accepted one, and presence reads
        // WEAK in between. The accepted fix is stamped 6000 ms.
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        gnss(6000 * MS, 5, Const.MIN_SATELLITE_COUNT);

        assertEquals(1, results(CalculatedGnssLocation.class).size());
        List<CalculatedGnssPresence> presence = results(CalculatedGnssPresence.class);
        assertEquals(CalculatedGnssPresence.GnssStatus.OK, presence.get(0).status());
        assertEquals(CalculatedGnssPresence.GnssStatus.WEAK, presence.get(1).status());
        assertEquals(CalculatedGnssPresence.GnssStatus.OK, presence.get(2).status());
    }
}
