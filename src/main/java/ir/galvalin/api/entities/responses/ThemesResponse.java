/*
 * Exposes its themes list as the items of a list response, returned as stored and possibly null.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Theme;

import java.util.ArrayList;

public class ThemesResponse extends BaseListResponse<Theme> {

    private ArrayList<Theme> themes;

    @Override
    public ArrayList<Theme> getItems() {
        return themes;
    }

}
