package ir.galvalin.module.decimalrangeclamper;

import ir.galvalin.module.optional.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A tool to clamp a selected value to a desired range.
 */
public final class DecimalRangeClamper<T> {
    private final List<ClampUnit<T>> units;

    /**
     * Creates an instance of {@link DecimalRangeClamper}.
     *
     * @param units the positive values to clamp, must not be empty.
     */
    public DecimalRangeClamper(final List<ClampUnit<T>> units) {
        validateUnits(units);
        // The list is copied before sorting, so the caller's list is not reordered and later
        // changes to it do not reach this instance.
        this.units = new ArrayList<>(units);
        // Sorts ascending by value. getUnit, getNextUnit and the step to the next unit in clampUp
        // all rely on this order.
        Collections.sort(this.units, (o1, o2) -> {
            final double diff = o1.value() - o2.value();
            if (diff < 0) {
                return -1;
            } else if (diff == 0) {
                return 0;
            } else {
                return 1;
            }
        });
    }

    private void validateUnits(final List<ClampUnit<T>> units) {
        if (units.isEmpty()) {
            throw new IllegalArgumentException("no units specified");
        }

        for (final ClampUnit<T> unit : units) {
            // Zero is rejected too, since value() is the divisor in every clamp.
            if (unit.value() <= 0) {
                throw new IllegalArgumentException("unit value is non-positive");
            }
        }
    }

    /**
     * Clamps the given value to the middle of the range.
     */
    public Clamped<T> clamp(final double value) {
        return clamp(value, ClampDirection.MIDDLE);
    }

    /**
     * Clamps the given value in the given direction.
     */
    public Clamped<T> clamp(final double value, final ClampDirection direction) {
        if (value < 0) throw new IllegalArgumentException("negative value to clamp");

        final ClampUnit<T> unit = getUnit(value);
        // A null direction throws NullPointerException at the switch.
        switch (direction) {
            case DOWN_TO_UNIT:
                return clampDown(value, unit);
            case MIDDLE:
                return clampMiddle(value, unit);
            case UP_TO_NEXT_10_POWER_OR_UNIT:
                return clampUp(value, unit);
            default:
                throw new IllegalStateException("unknown ClampDirection");
        }
    }

    /**
     * Picks the largest unit not above value. A value below every unit, including 0, gets the
     * smallest unit.
     */
    private ClampUnit<T> getUnit(final double value) {
        int lastIx = -1;
        for (int ix = 0; ix < units.size() && units.get(ix).value() <= value; ix++) {
            lastIx = ix;
        }

        final int chosenIx = lastIx != -1 ? lastIx : 0;
        return units.get(chosenIx);
    }

    private Clamped<T> clampDown(final double value, final ClampUnit<T> unit) {
        final int n = (int) Math.floor(value / unit.value());
        final int p = getBiggestMatching10Power(n);
        // floor(n / p) is at least 1 when n > 0, so the min keeps only p. For example, value 57
        // with unit 2 gives n = 28, clamped = 10, rawValue 20. For n = 0, 0 / 0 is NaN, which
        // casts to 0.
        final int clamped = (int) Math.min(Math.floor(n / (float) p), 1) * p;
        return Clamped.create(clamped, clamped * unit.value(), unit);
    }

    private Clamped<T> clampMiddle(final double value, final ClampUnit<T> unit) {
        final int n = (int) Math.floor(value / unit.value());
        final int p = getBiggestMatching10Power(n);
        // Rounds the count to its leading digit. For example, value 57 with unit 2 gives n = 28, p
        // = 10, and 2.8 rounds to 3, so clamped is 30 with rawValue 60. For n = 0, NaN rounds to
        // 0.
        final int clamped = Math.round(n / (float) p) * p;
        return Clamped.create(clamped, clamped * unit.value(), unit);
    }

    private Clamped<T> clampUp(final double value, final ClampUnit<T> unit) {
        final int n = (int) Math.ceil(value / unit.value());
        final int p = getBiggestMatching10Power(n);
        final int newCount = (int) Math.ceil(n / (float) p);
        int clamped = newCount * p;
        double rawValue = clamped * unit.value();
        // A count needing more than one p jumps to the next power of ten. For example, value 57
        // with unit 2 gives n = 29 and newCount 3, then newP = 100, clamped = 100, rawValue 200.
        // An exact power of ten such as n = 10 stays 10.
        if (newCount > 1) {
            final int newP = getNext10Power(p)
                    .orElseThrow(() -> new OutOfBounds("argument is unclappable"));
            final int newCountSpecial = (int) Math.ceil(n / (float) newP);
            clamped = newCountSpecial * newP;
            rawValue = clamped * unit.value();
        }

        final Optional<ClampUnit<T>> nextUnit = getNextUnit(unit);
        // If the next bigger unit fits within rawValue, the same value is clamped again with that
        // unit.
        if (nextUnit.isPresent() && nextUnit.get().value() <= rawValue) {
            return clampUp(value, nextUnit.get());
        }

        return Clamped.create(clamped, clamped * unit.value(), unit);
    }

    private int getBiggestMatching10Power(final int n) {
        if (n == 0) {
            return 0;
        }

        int result = -1;
        // p stops below 10^9, so the result is at most 10^8 and p * 10 stays within int. Counts of
        // 10^9 and above still get 10^8.
        for (int p = 1; p < 1_000_000_000 && n >= p; p *= 10) {
            result = p;
        }

        // Reached only for negative n.
        if (result == -1) {
            throw new IllegalStateException();
        }

        return result;
    }

    private Optional<Integer> getNext10Power(final int p) {
        // Keeps p * 10 within int range. An empty result becomes OutOfBounds in clampUp.
        if (p > Integer.MAX_VALUE / 10) {
            return Optional.empty();
        }

        if (p == 0) {
            return Optional.of(1);
        }

        return Optional.of(p * 10);
    }

    private Optional<ClampUnit<T>> getNextUnit(final ClampUnit<T> unit) {
        final int ix = units.indexOf(unit);
        if (units.size() == ix + 1) {
            return Optional.empty();
        }

        return Optional.of(units.get(ix + 1));
    }

    /**
     * Tells the {@link DecimalRangeClamper} in which direction to clamp.
     */
    public enum ClampDirection {
        /**
         * Clamps the number down.
         */
        DOWN_TO_UNIT,
        /**
         * Clamps the number into whole representative values.
         * <p>
         * If the number is bigger than a proper 10^n (where n >= 0) to
         * represent it, it is clamped to the near one.
         */
        MIDDLE,
        /**
         * Clamps the number up. An object might have more than one
         * representative values; there is a <b>fixed sorted</b> list of such
         * values. We move into representing the number with next 10^n value,
         * then with next value.
         */
        UP_TO_NEXT_10_POWER_OR_UNIT;
    }

    /**
     * Thrown when no representation of argument is available.
     */
    public static class OutOfBounds extends RuntimeException {
        public OutOfBounds(final String message) {
            super(message);
        }
    }

    /**
     * A unit to be used in {@link DecimalRangeClamper clamping a value}.
     */
    public static abstract class ClampUnit<T> {
        /**
         * The positive floating point value of this clamp unit. This value is
         * used as the base unit to clamp the argument.
         * <p>
         * e.g. the calling object selects {@code value = 2} as the unit and
         * the {@link ClampDirection#MIDDLE} as clamping direction. If we
         * call {@link DecimalRangeClamper#clamp(double)} with {@code 7} we
         * would have {@code count = 3, n = 1, clampedCount = 3, result = 6}.
         */
        public abstract double value();

        /**
         * The data of {@link ClampUnit}. This data will be passed by the
         * {@link DecimalRangeClamper}.
         */
        public abstract T data();

        public T requireData() {
            return Objects.requireNonNull(data());
        }

        public static <U> ClampUnit<U> create(final double value, final U data) {
            return new AutoValue_DecimalRangeClamper_ClampUnit<>(value, data);
        }
    }

    /**
     * Keeps the result of {@link DecimalRangeClamper#clamp(double)} call.
     */
    public static abstract class Clamped<T> {
        /**
         * {@link #rawValue()} is represented to be {@code value * unit.value()}
         * in fact. We keep both values for accuracy. Clients can use this value
         * after checking whether it is equal to the expected value or not.
         *
         * @see #rawValue()
         */
        public abstract int value();

        /**
         * The original argument clamped to the range to match the
         * representative {@link ClampUnit#value() unit value} of the
         * calling object.
         *
         * @see #value()
         */
        public abstract double rawValue();

        public abstract ClampUnit<T> unit();

        public static <U> Clamped<U> create(
                final int value, final double rawValue, final ClampUnit<U> unit) {
            return new AutoValue_DecimalRangeClamper_Clamped<>(value, rawValue, unit);
        }
    }
}
