/*
 * View contract for top search; it adds nothing to the base search view.
 */
package ir.galvalin.search.top.views;

import ir.galvalin.search.base.views.IBaseSearchView;

public interface ITopSearchView extends IBaseSearchView {

}
