package ir.galvalin.api;

import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects values of one request parameter, sent as a single comma-joined value under its key,
 * e.g. extends=users.pic_id,users.geo_id. With no values added nothing is sent.
 */
public abstract class MultiParameterBase<T extends MultiParameterBase<T>> {
    protected static final Map<String, String> EMPTY = Collections.emptyMap();

    private final String key;
    private final List<String> values = new ArrayList<>();

    protected MultiParameterBase(String key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public T add(String value) {
        values.add(value);
        return (T) this;
    }

    public Map<String, String> buildMap() {
        final Map<String, String> map = new HashMap<>();
        addIntoMap(map);
        return map;
    }

    public void addIntoMap(Map<String, String> map) {
        if (!values.isEmpty()) {
            map.put(key, StringUtils.joinStringsByComma(values));
        }
    }
}
