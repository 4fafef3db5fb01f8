/*
 * Static helper that returns a map filter view's filter as the generic IFilter.
 */
package ir.galvalin.map.filter.views;

import ir.galvalin.filter.IFilter;

public final class IMapFilterViewDefaults {
    public static IFilter defaultGetFilter(IMapFilterView view) {
        return view.getFilter();
    }
}
