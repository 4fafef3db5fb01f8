/*
 * Immutable row model for a date header, holding a timestamp and a distance. It keeps the
 * inherited areSameItem, so two headers count as the same row only when both values are equal.
 */
package ir.galvalin.routes.mytracks.list.adapter.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MyTracksDateHeaderItem extends MyTracksItem {

    public abstract long timestamp();

    public abstract float distance();

    public static Builder builder() {
        return new AutoValue_MyTracksDateHeaderItem.Builder();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setTimestamp(long value);

        public abstract Builder setDistance(float value);

        public abstract MyTracksDateHeaderItem build();

    }

}
