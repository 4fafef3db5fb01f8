/*
 * Implements the value type MyTrackFilters. It stores the four filter fields, returns them through
 * the abstract accessors, and defines toString, equals and hashCode over all of them. The
 * constructor and the Builder setters reject a null length or duration, while status may be null.
 * The Builder holds values while a caller sets them, and toBuilder seeds one from an existing
 * instance. build checks that routedOnly, length and duration were set and then creates the
 * Parcelable subclass AutoValue_MyTrackFilters.
 */
package ir.galvalin.routes.mytracks.filters.model;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.utils.MinMax;

abstract class $AutoValue_MyTrackFilters extends MyTrackFilters {

    private final RouteTrackStatus status;
    private final boolean routedOnly;
    private final MinMax<Float> length;
    private final MinMax<Float> duration;

    /**
     * status is stored without a null check, unlike length and duration.
     */
    $AutoValue_MyTrackFilters(
            RouteTrackStatus status,
            boolean routedOnly,
            MinMax<Float> length,
            MinMax<Float> duration) {
        this.status = status;
        this.routedOnly = routedOnly;
        if (length == null) {
            throw new NullPointerException("Null length");
        }
        this.length = length;
        if (duration == null) {
            throw new NullPointerException("Null duration");
        }
        this.duration = duration;
    }

    @Override
    public RouteTrackStatus status() {
        return status;
    }

    @Override
    public boolean routedOnly() {
        return routedOnly;
    }

    @Override
    public MinMax<Float> length() {
        return length;
    }

    @Override
    public MinMax<Float> duration() {
        return duration;
    }

    @Override
    public String toString() {
        return "MyTrackFilters{"
                + "status=" + status + ", "
                + "routedOnly=" + routedOnly + ", "
                + "length=" + length + ", "
                + "duration=" + duration
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MyTrackFilters is compared through its accessors, so an instance of another
        // implementation holding equal values is equal. status is compared null-safely because it
        // may be null.
        if (o instanceof MyTrackFilters) {
            MyTrackFilters that = (MyTrackFilters) o;
            return ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
                    && (this.routedOnly == that.routedOnly())
                    && (this.length.equals(that.length()))
                    && (this.duration.equals(that.duration()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying the running hash by 1000003 and XOR-ing in the
        // field's hash. A null status adds 0, and routedOnly adds 1231 or 1237, the values
        // Boolean.hashCode returns for true and false.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (status == null) ? 0 : this.status.hashCode();
        h$ *= 1000003;
        h$ ^= routedOnly ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= length.hashCode();
        h$ *= 1000003;
        h$ ^= duration.hashCode();
        return h$;
    }

    @Override
    public MyTrackFilters.Builder toBuilder() {
        // The new Builder has all fields filled from this instance, so calling build on it without
        // changes yields an equal value.
        return new $AutoValue_MyTrackFilters.Builder(this);
    }

    static class Builder extends MyTrackFilters.Builder {
        private RouteTrackStatus status;
        /**
         * Boxed so that an unset flag (null) differs from false and can be reported by build.
         */
        private Boolean routedOnly;
        private MinMax<Float> length;
        private MinMax<Float> duration;
        Builder() {
        }
        private Builder(MyTrackFilters source) {
            this.status = source.status();
            this.routedOnly = source.routedOnly();
            this.length = source.length();
            this.duration = source.duration();
        }
        @Override
        public MyTrackFilters.Builder setStatus(RouteTrackStatus status) {
            this.status = status;
            return this;
        }
        @Override
        public MyTrackFilters.Builder setRoutedOnly(boolean routedOnly) {
            this.routedOnly = routedOnly;
            return this;
        }
        @Override
        public MyTrackFilters.Builder setLength(MinMax<Float> length) {
            if (length == null) {
                throw new NullPointerException("Null length");
            }
            this.length = length;
            return this;
        }
        @Override
        public MyTrackFilters.Builder setDuration(MinMax<Float> duration) {
            if (duration == null) {
                throw new NullPointerException("Null duration");
            }
            this.duration = duration;
            return this;
        }
        @Override
        public MyTrackFilters build() {
            // Every missing property is appended before the throw, so one message lists all of
            // them. For example, a builder where only status was set fails with "Missing required
            // properties: routedOnly length duration". status is not checked and stays null when
            // unset.
            String missing = "";
            if (this.routedOnly == null) {
                missing += " routedOnly";
            }
            if (this.length == null) {
                missing += " length";
            }
            if (this.duration == null) {
                missing += " duration";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_MyTrackFilters(
                    this.status,
                    this.routedOnly,
                    this.length,
                    this.duration);
        }
    }

}
