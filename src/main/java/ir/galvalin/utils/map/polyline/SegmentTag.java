/*
 * Immutable tag attached to a segment's polyline and marker, recording the segment's position and
 * whether the object belongs to the main path or the side path.
 */
package ir.galvalin.utils.map.polyline;

import com.google.auto.value.AutoValue;

@AutoValue
abstract public class SegmentTag
{
    public abstract int position();
    public abstract boolean isMain();

    public static SegmentTag.Builder builder()
    {
        return new AutoValue_SegmentTag.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder
    {
        public abstract Builder setPosition(int position);
        public abstract Builder setIsMain(boolean main);

        public abstract SegmentTag build();
    }
}
