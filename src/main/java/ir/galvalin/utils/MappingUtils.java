/*
 * Null-safe conversions of boxed numbers, plus a join of a data list with one or two extra lists
 * by key. The public combineByIds overloads wrap their extra lists and key functions in parallel
 * lists and pass them to combineByIdsImpl. That method indexes each extra list in a HashMap, then
 * walks the data list in order, pairing every data item with the matching item from each map. Each
 * caller's lambda casts the impl's untyped Pair<T, List<Object>> back to a Pair or Triple before
 * its mapper sees it.
 */
package ir.galvalin.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;

import ir.galvalin.module.pair.Pair;
import ir.galvalin.module.pair.Triple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

public final class MappingUtils {
    /**
     * Each nullToZero overload unboxes its argument and turns null into zero of the same primitive
     * type.
     */
    public static double nullToZero(Double value) {
        return value == null ? 0 : value;
    }

    public static float nullToZero(Float value) {
        return value == null ? 0 : value;
    }

    public static long nullToZero(Long value) {
        return value == null ? 0 : value;
    }

    public static int nullToZero(Integer value) {
        return value == null ? 0 : value;
    }

    @Nullable
    public static Float longToFloat(@Nullable Long value) {
        // Null stays null rather than becoming zero; any other value is widened to float.
        return value == null ? null : (float) value;
    }

    @NonNull
    public static <T, U, K> List<Pair<T, U>> combineByIds(@NonNull List<T> dataList,
                                                          @NonNull List<U> extraList,
                                                          @NonNull Function<T, K> keyData,
                                                          @NonNull Function<U, K> keyExtra) {
        // The mapper overload does the work; Utils::id is passed so that the result element type
        // stays Pair<T, U>.
        return combineByIds(dataList, extraList, keyData, keyExtra, Utils::id);
    }

    public static <T, U, K, R> List<R> combineByIds(@NonNull List<T> dataList,
                                                    @NonNull List<U> extraList,
                                                    @NonNull Function<T, K> keyData,
                                                    @NonNull Function<U, K> keyExtra,
                                                    @NonNull Function<Pair<T, U>, R> mapper) {
        // With one extra list the impl's list holds exactly one element, so index 0 is the U item
        // that keyExtra matched.
        return combineByIdsImpl(dataList,
                singletonList(extraList),
                singletonList(keyData),
                singletonList(keyExtra),
                (Pair<T, List<Object>> pair) -> //noinspection unchecked
                        mapper.apply(Pair.create(pair.requireFirst(), (U) pair.requireSecond().get(0))));
    }

    /**
     * keyData and keyExtra1 both read keys from the data item: the first is matched against
     * extraList through keyExtra2, and the second against extra2List through keyExtra3.
     */
    public static <T, U, V, K> List<Triple<T, U, V>> combineByIds(@NonNull List<T> dataList,
                                                                  @NonNull List<U> extraList,
                                                                  @NonNull List<V> extra2List,
                                                                  @NonNull Function<T, K> keyData,
                                                                  @NonNull Function<T, K> keyExtra1,
                                                                  @NonNull Function<U, K> keyExtra2,
                                                                  @NonNull Function<V, K> keyExtra3) {
        return combineByIds(dataList, extraList, extra2List, keyData, keyExtra1, keyExtra2, keyExtra3, Utils::id);
    }

    public static <T, U, V, K, R> List<R> combineByIds(@NonNull List<T> dataList,
                                                       @NonNull List<U> extraList,
                                                       @NonNull List<V> extra2List,
                                                       @NonNull Function<T, K> keyData,
                                                       @NonNull Function<T, K> keyExtra1,
                                                       @NonNull Function<U, K> keyExtra2,
                                                       @NonNull Function<V, K> keyExtra3,
                                                       @NonNull Function<Triple<T, U, V>, R> mapper) {
        // The data-side and extra-side key functions are paired by position, so slot 0 joins
        // extraList and slot 1 joins extra2List, and the Triple is rebuilt from those two slots.
        return combineByIdsImpl(dataList,
                asList(extraList, extra2List),
                asList(keyData, keyExtra1),
                asList(keyExtra2, keyExtra3),
                (Pair<T, List<Object>> pair) -> mapper.apply(Triple.create(pair.requireFirst(), //noinspection unchecked
                        (U) pair.requireSecond().get(0), //noinspection unchecked
                        (V) pair.requireSecond().get(1))));
    }

    @SuppressWarnings("unchecked")
    private static <T, K, R> List<R> combineByIdsImpl(@NonNull List<T> dataList,
                                                      @NonNull List<List> extraLists,
                                                      @NonNull List<Function<T, K>> keyDataFunctions,
                                                      @NonNull List<Function> keyExtraFunctions,
                                                      @NonNull Function<Pair<T, List<Object>>, R> mapper) {
        List<Map<K, Object>> mapIdToExtraItemList = new ArrayList<>(extraLists.size());
        for (int i = 0; i < extraLists.size(); i++) {
            List extraList = extraLists.get(i);
            Function<Object, K> keyExtra = keyExtraFunctions.get(i);
            // When two extra items share a key, put keeps the later one; extra items whose key no
            // data item asks for are never read.
            Map<K, Object> mapIdToExtraItem = new HashMap<>(extraList.size());
            for (Object item : extraList) {
                mapIdToExtraItem.put(keyExtra.apply(item), item);
            }
            mapIdToExtraItemList.add(mapIdToExtraItem);
        }

        List<R> result = new ArrayList<>(dataList.size());
        // Output follows dataList order: data a(id 1), b(id 2) with extra x(id 2), y(id 1), z(id
        // 3) gives [(a, y), (b, x)], and z is dropped.
        for (T item : dataList) {
            List<Object> extraItems = new ArrayList<>(extraLists.size());
            for (int i = 0; i < extraLists.size(); i++) {
                Map<K, Object> mapIdToExtraItem = mapIdToExtraItemList.get(i);
                K keyData = keyDataFunctions.get(i).apply(item);
                Object extra = mapIdToExtraItem.get(keyData);

                // A data key with no match in any one extra list aborts the whole call, so no
                // partial result is returned.
                if (extra == null) {
                    throw new IllegalArgumentException("no element with id " + keyData + " in dataList");
                }

                extraItems.add(extra);
            }
            result.add(mapper.apply(Pair.create(item, extraItems)));
        }

        return result;
    }

    /**
     * Returns defaultValue only when value is null; any non-null value, including an empty one,
     * passes through.
     */
    public static <T> T nullTo(@Nullable T value, @NonNull T defaultValue) {
        return value == null ? defaultValue : value;
    }
}
