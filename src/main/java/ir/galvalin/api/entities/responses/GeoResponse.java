/*
 * Page of geo entries, with getItems returning the geo list as decoded.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Geo;

import java.util.ArrayList;

public class GeoResponse extends BaseListResponse<Geo> {
    private ArrayList<Geo> geo;

    @Override
    public ArrayList<Geo> getItems() {
        return geo;
    }
}
