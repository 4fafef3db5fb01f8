/*
 * Club search view contract; goToClub comes from the base view.
 */
package ir.galvalin.search.clubs.views;

import ir.galvalin.search.base.views.IBaseSearchView;

public interface IClubsSearchView extends IBaseSearchView {
}
