/*
 * An immutable value of three longs for CountAndTimestamp, with value-based equals and hashCode,
 * and a mutable Builder that EventsPerSecondCountingProcessor uses to create and replace its
 * per-type entries. toBuilder seeds a Builder with every field of the current value, so a caller
 * sets only what changes. build refuses to create a value while any field is unset.
 */
package ir.galvalin.module.routetracker.noplatform.processor;

final class AutoValue_EventsPerSecondCountingProcessor_CountAndTimestamp extends EventsPerSecondCountingProcessor.CountAndTimestamp {

    private final long count;
    private final long previousPeriodCount;
    private final long periodStartTimestamp;

    /**
     * The constructor is private, so instances come only from Builder.build, and that method
     * checks every field first.
     */
    private AutoValue_EventsPerSecondCountingProcessor_CountAndTimestamp(long count, long previousPeriodCount, long periodStartTimestamp) {
        this.count = count;
        this.previousPeriodCount = previousPeriodCount;
        this.periodStartTimestamp = periodStartTimestamp;
    }

    @Override
    long count() {
        return count;
    }

    @Override
    long previousPeriodCount() {
        return previousPeriodCount;
    }

    @Override
    long periodStartTimestamp() {
        return periodStartTimestamp;
    }

    @Override
    public String toString() {
        return "CountAndTimestamp{"
                + "count=" + count + ", "
                + "previousPeriodCount=" + previousPeriodCount + ", "
                + "periodStartTimestamp=" + periodStartTimestamp
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The comparison goes through the accessors of any CountAndTimestamp, so an instance of
        // another subclass holding the same three numbers also counts as equal.
        if (o instanceof EventsPerSecondCountingProcessor.CountAndTimestamp) {
            EventsPerSecondCountingProcessor.CountAndTimestamp that = (EventsPerSecondCountingProcessor.CountAndTimestamp) o;
            return (this.count == that.count())
                    && (this.previousPeriodCount == that.previousPeriodCount())
                    && (this.periodStartTimestamp == that.periodStartTimestamp());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each long is folded to 32 bits by XORing its high and low halves, and the compound
        // assignment keeps the low 32 bits of the result. Multiplying by 1000003 between fields
        // makes field order matter. Example: a count of 1 and a count of 2^32 both fold to 1.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (count >>> 32) ^ count;
        h$ *= 1000003;
        h$ ^= (previousPeriodCount >>> 32) ^ previousPeriodCount;
        h$ *= 1000003;
        h$ ^= (periodStartTimestamp >>> 32) ^ periodStartTimestamp;
        return h$;
    }

    @Override
    EventsPerSecondCountingProcessor.CountAndTimestamp.Builder toBuilder() {
        return new AutoValue_EventsPerSecondCountingProcessor_CountAndTimestamp.Builder(this);
    }

    static final class Builder extends EventsPerSecondCountingProcessor.CountAndTimestamp.Builder {
        /**
         * Boxed Longs let null mean that a property has not been set yet, which build checks. The
         * setters unbox nothing.
         */
        private Long count;
        private Long previousPeriodCount;
        private Long periodStartTimestamp;

        Builder() {
        }

        /**
         * Copying all three fields means a Builder from toBuilder always builds, even when only
         * one setter is called afterwards.
         */
        private Builder(EventsPerSecondCountingProcessor.CountAndTimestamp source) {
            this.count = source.count();
            this.previousPeriodCount = source.previousPeriodCount();
            this.periodStartTimestamp = source.periodStartTimestamp();
        }

        @Override
        EventsPerSecondCountingProcessor.CountAndTimestamp.Builder setCount(long count) {
            this.count = count;
            return this;
        }

        @Override
        EventsPerSecondCountingProcessor.CountAndTimestamp.Builder setPreviousPeriodCount(long previousPeriodCount) {
            this.previousPeriodCount = previousPeriodCount;
            return this;
        }

        @Override
        EventsPerSecondCountingProcessor.CountAndTimestamp.Builder setPeriodStartTimestamp(long periodStartTimestamp) {
            this.periodStartTimestamp = periodStartTimestamp;
            return this;
        }

        @Override
        EventsPerSecondCountingProcessor.CountAndTimestamp build() {
            // The names of unset properties are collected so that one exception reports all of
            // them. Example: setting only count gives "Missing required properties:
            // previousPeriodCount periodStartTimestamp".
            String missing = "";
            if (this.count == null) {
                missing += " count";
            }
            if (this.previousPeriodCount == null) {
                missing += " previousPeriodCount";
            }
            if (this.periodStartTimestamp == null) {
                missing += " periodStartTimestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_EventsPerSecondCountingProcessor_CountAndTimestamp(
                    this.count,
                    this.previousPeriodCount,
                    this.periodStartTimestamp);
        }
    }

}
