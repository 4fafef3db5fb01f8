// Stand-in for AdaptiveVideoTrackSelection of the old ExoPlayer API (gone from the served 2.14.2):
// its factory, which makes the served adaptive track selections measure bandwidth with the meter
// it was given.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.collect.ImmutableList;

public final class AdaptiveVideoTrackSelection {

    private AdaptiveVideoTrackSelection() {
    }

    public static final class Factory extends AdaptiveTrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }

        @Override
        protected AdaptiveTrackSelection createAdaptiveTrackSelection(
                TrackGroup group, int[] tracks, int type, BandwidthMeter playerMeter,
                ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints) {
            return super.createAdaptiveTrackSelection(group, tracks, type, bandwidthMeter, adaptationCheckpoints);
        }
    }
}
