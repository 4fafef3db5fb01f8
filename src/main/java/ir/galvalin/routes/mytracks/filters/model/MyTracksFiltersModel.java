/*
 * Model for the filters screen, with no state or methods of its own.
 */
package ir.galvalin.routes.mytracks.filters.model;

public final class MyTracksFiltersModel implements IMyTracksFiltersModel {
}
