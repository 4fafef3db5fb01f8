/*
 * View contract exposing the entity prefix and uri, plus the company prefix value.
 */
package ir.galvalin.map.entity_map.views;

import ir.galvalin.map.base.views.IBaseMapView;

public interface IEntityMapView extends IBaseMapView {
    String ENTITY_PREFIX_COMPANY = "company";

    String getEntityPrefix();
    String getEntityUri();
}
