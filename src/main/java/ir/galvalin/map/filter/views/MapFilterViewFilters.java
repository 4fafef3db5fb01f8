package ir.galvalin.map.filter.views;

import ir.galvalin.filter.IFilter;

public final class MapFilterViewFilters {
    /**
     * Static bridge that returns the view's filter typed as IFilter.
     */
    public static IFilter getFilter(IMapFilterView view) {
        return view.getFilter();
    }
}
