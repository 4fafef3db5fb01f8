/*
 * Community search view contract; goToCommunity comes from the base view.
 */
package ir.galvalin.search.communities.views;

import ir.galvalin.search.base.views.IBaseSearchView;

public interface ICommunitiesSearchView extends IBaseSearchView {
}
