/*
 * View type for vendor search. It declares no members beyond the base search view.
 */
package ir.galvalin.search.vendors.views;

import ir.galvalin.search.base.views.IBaseSearchView;

public interface IVendorsSearchView extends IBaseSearchView {
}
