/*
 * Map filter presenter contract that also serves as the adapter's row click listener.
 */
package ir.galvalin.map.filter.presenters;

import ir.galvalin.filter.presenters.IBaseFilterPresenter;
import ir.galvalin.map.filter.views.MapFilterAdapter;

public interface IMapFilterPresenter
        extends IBaseFilterPresenter, MapFilterAdapter.IEventListener {
}
