/*
 * Common abstract base for the route-info content-list items, tying each to the IMvpDelegateItem
 * contract.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.model;

import ir.galvalin.ui.custom.recyclerview.delegate.IMvpDelegateItem;

public abstract class RouteInfoContentItem implements IMvpDelegateItem {

  public RouteInfoContentItem() {

  }
}
