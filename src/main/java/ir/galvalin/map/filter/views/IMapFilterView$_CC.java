package ir.galvalin.map.filter.views;

import ir.galvalin.filter.IFilter;

public final class IMapFilterView$_CC {
    /**
     * Static bridge that returns the view's filter typed as IFilter.
     */
    public static IFilter $default$getFilter(IMapFilterView _this) {
        return _this.getFilter();
    }
}
