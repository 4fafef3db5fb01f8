/*
 * Collects optional numeric ranges for track metrics into a map of string parameters. Each setter
 * takes a MinMax and stores its min under a from key and its max under a to key. A null bound
 * removes that key, so a later call can clear a range set earlier. Setters return the same
 * instance for chaining, and the result is read out either as an unmodifiable view or by copying
 * into a caller's map.
 */
package ir.galvalin.api.entities.routes.track;

import ir.galvalin.utils.MinMax;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RangeFilters {

  /**
   * Map keys, one from/to pair per setter. The key text can differ from the setter name:
   * deceleration uses braking, the lean angles use slope_l and slope_r, and duration uses time.
   */
  private static final String SPEED_AVERAGE_FROM_KEY = "metric:speed_avg_from";
  private static final String SPEED_AVERAGE_TO_KEY = "metric:speed_avg_to";
  private static final String SPEED_MAX_FROM_KEY = "metric:speed_max_from";
  private static final String SPEED_MAX_TO_KEY = "metric:speed_max_to";
  private static final String ACCELERATION_AVERAGE_FROM_KEY = "metric:acceleration_avg_from";
  private static final String ACCELERATION_AVERAGE_TO_KEY = "metric:acceleration_avg_to";
  private static final String DECELERATION_AVERAGE_FROM_KEY = "metric:braking_avg_from";
  private static final String DECELERATION_AVERAGE_TO_KEY = "metric:braking_avg_to";
  private static final String LEFT_LEAN_ANGLE_FROM_KEY = "metric:slope_l_from";
  private static final String LEFT_LEAN_ANGLE_TO_KEY = "metric:slope_l_to";
  private static final String RIGHT_LEAN_ANGLE_FROM_KEY = "metric:slope_r_from";
  private static final String RIGHT_LEAN_ANGLE_TO_KEY = "metric:slope_r_to";
  private static final String TURNS_FROM_KEY = "metric:turns_from";
  private static final String TURNS_TO_KEY = "metric:turns_to";
  private static final String JUMP_HEIGHT_FROM_KEY = "metric:jump_height_from";
  private static final String JUMP_HEIGHT_TO_KEY = "metric:jump_height_to";
  private static final String JUMP_LENGTH_FROM_KEY = "metric:jump_length_from";
  private static final String JUMP_LENGTH_TO_KEY = "metric:jump_length_to";
  private static final String DURATION_FROM_KEY = "metric:time_from";
  private static final String DURATION_TO_KEY = "metric:time_to";
  private static final String LENGTH_FROM_KEY = "metric:length_from";
  private static final String LENGTH_TO_KEY = "metric:length_to";

  /**
   * Current filter values, keyed by the constants above and stored as text; it holds only the
   * bounds last set to non-null.
   */
  private final Map<String,String> data = new HashMap<>();

  /**
   * Instances come only from create, and each starts with an empty map.
   */
  private RangeFilters() {}

  public static RangeFilters create() {
    return new RangeFilters();
  }

  /**
   * Example: min 10.5 and max null puts metric:speed_avg_from = 10.5 and removes
   * metric:speed_avg_to. A null MinMax throws NullPointerException when min() is called, before
   * anything changes.
   */
  public RangeFilters setSpeedAverage(MinMax<Float> minMax) {
    putOrDelete(SPEED_AVERAGE_FROM_KEY, minMax.min());
    putOrDelete(SPEED_AVERAGE_TO_KEY, minMax.max());
    return this;
  }

  public RangeFilters setSpeedMax(MinMax<Float> minMax) {
    putOrDelete(SPEED_MAX_FROM_KEY, minMax.min());
    putOrDelete(SPEED_MAX_TO_KEY, minMax.max());
    return this;
  }

  public RangeFilters setAccelerationAverage(MinMax<Float> minMax) {
    putOrDelete(ACCELERATION_AVERAGE_FROM_KEY, minMax.min());
    putOrDelete(ACCELERATION_AVERAGE_TO_KEY, minMax.max());
    return this;
  }

  public RangeFilters setDecelerationAverage(MinMax<Float> minMax) {
    putOrDelete(DECELERATION_AVERAGE_FROM_KEY, minMax.min());
    putOrDelete(DECELERATION_AVERAGE_TO_KEY, minMax.max());
    return this;
  }

  public RangeFilters setLeftLeanAngle(MinMax<Float> minMax) {
    putOrDelete(LEFT_LEAN_ANGLE_FROM_KEY, minMax.min());
    putOrDelete(LEFT_LEAN_ANGLE_TO_KEY, minMax.max());
    return this;
  }

  public RangeFilters setRightLeanAngle(MinMax<Float> minMax) {
    putOrDelete(RIGHT_LEAN_ANGLE_FROM_KEY, minMax.min());
    putOrDelete(RIGHT_LEAN_ANGLE_TO_KEY, minMax.max());
    return this;
  }

  /**
   * Turns is the only range with Long bounds. They go through the Long overload of putOrDelete, so
   * 3 is stored as 3 rather than 3.0.
   */
  public RangeFilters setTurns(MinMax<Long> minMax) {
    putOrDelete(TURNS_FROM_KEY, minMax.min());
    putOrDelete(TURNS_TO_KEY, minMax.max());
    return this;
  }

  public RangeFilters setJumpHeight(MinMax<Float> minMax) {
    putOrDelete(JUMP_HEIGHT_FROM_KEY, minMax.min());
    putOrDelete(JUMP_HEIGHT_TO_KEY, minMax.max());
    return this;
  }

  public RangeFilters setJumpLength(MinMax<Float> minMax) {
    putOrDelete(JUMP_LENGTH_FROM_KEY, minMax.min());
    putOrDelete(JUMP_LENGTH_TO_KEY, minMax.max());
    return this;
  }

  /**
   * Duration takes Float bounds, so a whole value such as 60 is stored as 60.0.
   */
  public RangeFilters setDuration(MinMax<Float> minMax) {
    putOrDelete(DURATION_FROM_KEY, minMax.min());
    putOrDelete(DURATION_TO_KEY, minMax.max());
    return this;
  }

  public RangeFilters setLength(MinMax<Float> minMax) {
    putOrDelete(LENGTH_FROM_KEY, minMax.min());
    putOrDelete(LENGTH_TO_KEY, minMax.max());
    return this;
  }

  /**
   * Float.toString decides the text: 2.5 gives 2.5, while values of ten million or more switch to
   * exponent form, for example 1.0E7.
   */
  private void putOrDelete(String key, Float value) {
    if (value == null) {
      data.remove(key);
    } else {
      data.put(key, Float.toString(value));
    }
  }

  private void putOrDelete(String key, Long value) {
    if (value == null) {
      data.remove(key);
    } else {
      data.put(key, Long.toString(value));
    }
  }

  /**
   * Returns a read-only view, not a copy. Setter calls made later still show through in the
   * returned map, and callers cannot change it.
   */
  public Map<String,String> buildMap() {
    return Collections.unmodifiableMap(data);
  }

  /**
   * Copies the current entries into the given map and replaces any values already there under the
   * same keys. Keys removed here are not removed from the target.
   */
  public void addIntoMap(Map<String,String> map) {
    map.putAll(data);
  }
}
