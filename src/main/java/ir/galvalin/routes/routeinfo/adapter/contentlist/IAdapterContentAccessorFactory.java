/*
 * Declares a factory that builds, from a set of item classes, an accessor over route-info content
 * items and their base view holders.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist;

import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

import java.util.Set;

public interface IAdapterContentAccessorFactory {
   IAdapterContentAccessor<RouteInfoContentItem, BaseViewHolder> create(Set<Class<?>> classes);
}
