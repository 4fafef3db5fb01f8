/*
 * Entity map presenter contract, adding no members to the base map presenter.
 */
package ir.galvalin.map.entity_map.presenters;

import ir.galvalin.map.base.presenters.IBaseMapPresenter;

public interface IEntityMapPresenter extends IBaseMapPresenter {
}
