/*
 * Parcelable factory that carries only a track id. When it crosses a process boundary, it is
 * rebuilt on the other side with that id. The receiver then fetches the four repository singletons
 * again and, through provide(), creates a new TrackingDataConsumer that writes the track's data
 * through those repositories. The consumer is created on demand rather than parceled, so no stream
 * state travels with it.
 */
package ir.galvalin.tracking.dataconsumer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Consumer;

import io.reactivex.Flowable;

import ir.galvalin.module.routetracker.TrackingService;
import ir.galvalin.module.routetracker.noplatform.model.ISensorData;
import ir.galvalin.tracking.repository.TrackingLocationRepository;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.tracking.repository.TrackingSpeedRepository;
import ir.galvalin.tracking.repository.TrackingStatsRepository;

public final class TrackingDataConsumerProvider implements TrackingService.ISensorDataConsumerProvider {

    /**
     * Rebuilds a provider from the single long that writeToParcel() writes. The read and the write
     * must stay in step.
     */
    public static final Parcelable.Creator<TrackingDataConsumerProvider> CREATOR = new Parcelable.Creator<TrackingDataConsumerProvider>() {
        @Override
        public TrackingDataConsumerProvider createFromParcel(Parcel in) {
            return new TrackingDataConsumerProvider(in.readLong());
        }

        @Override
        public TrackingDataConsumerProvider[] newArray(int size) {
            return new TrackingDataConsumerProvider[size];
        }
    };

    /**
     * Repositories are taken from their singletons when each instance is created, including one
     * unparceled by CREATOR; they are never parceled.
     */
    private final TrackingRepository trackingRepository = TrackingRepository.getInstance();
    private final TrackingLocationRepository trackingLocationRepository = TrackingLocationRepository.getInstance();
    private final TrackingSpeedRepository trackingSpeedRepository = TrackingSpeedRepository.getInstance();
    private final TrackingStatsRepository trackingStatsRepository = TrackingStatsRepository.getInstance();

    private final long trackId;

    public TrackingDataConsumerProvider(long trackId) {
        this.trackId = trackId;
    }

    /**
     * Each call returns a new consumer with its own part key and start time, so two calls produce
     * two separate track parts.
     */
    @Override
    public Consumer<Flowable<ISensorData<?>>> provide() {
        return new TrackingDataConsumer(trackingRepository, trackingLocationRepository,
                                        trackingSpeedRepository, trackingStatsRepository,
                                        trackId);
    }

    @Override
    public int describeContents() {
        // Nothing beyond the id is flattened, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(trackId);
    }
}
