/*
 * Sort options for the sale bikes list: model year descending, price ascending and price
 * descending. createSortTypes builds these three SortType entries from resource strings read once
 * when the class loads, and marks the default year/desc entry as checked.
 * saveSaleBikesSortTypeToPreferences stores a chosen id and direction in Preferences as two
 * separate values.
 */
package ir.galvalin.sort;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;

import java.util.ArrayList;

public class SaleBikesSortType {

    public static final String PRICE_SORT = "price";
    private static final String MODEL_YEAR_SORT = "year";
    public static final String DEFAULT_SORT_ID = MODEL_YEAR_SORT;
    public static final String DEFAULT_SORT_DIRECTION = SortType.DESCENDING;
    /**
     * These static initialisers call Application.getContext(), so the class must not be loaded
     * before that context is available.
     */
    private static final String priceAscendingSortName = Application.getContext().getString(R.string.price_ascending_sort_name);
    private static final String priceAscendingSortHeaderName = Application.getContext().getString(R.string.price_ascending_sort_name);
    private static final String priceDescendingSortName = Application.getContext().getString(R.string.price_descending_sort_name);
    private static final String priceDescendingSortHeaderName = Application.getContext().getString(R.string.price_descending_sort_name);
    private static final String dateSortName = Application.getContext().getString(R.string.date_sort_name);
    private static final String dateSortHeaderName = Application.getContext().getString(R.string.date_sort_name);

    public SaleBikesSortType() {
    }

    public static ArrayList<SortType> createSortTypes() {
        ArrayList<SortType> listSortType = new ArrayList<>();
        listSortType.add(new SortType(SaleBikesSortType.MODEL_YEAR_SORT, dateSortName, dateSortHeaderName, SortType.DESCENDING));
        listSortType.add(new SortType(SaleBikesSortType.PRICE_SORT, priceAscendingSortName ,priceAscendingSortHeaderName, SortType.ASCENDING));
        listSortType.add(new SortType(SaleBikesSortType.PRICE_SORT, priceDescendingSortName ,priceDescendingSortHeaderName, SortType.DESCENDING));
        // The lookup matches on id and direction: (year, desc) equals the first entry, which gets
        // checked; if the pair were absent, getSortByIdAndDirection would fall back to the first
        // entry anyway.
        SortType.getSortByIdAndDirection(listSortType,DEFAULT_SORT_ID, DEFAULT_SORT_DIRECTION).setChecked(true);
        return listSortType;
    }

    public static void saveSaleBikesSortTypeToPreferences(String sortID, String sortDirection){
        Preferences.saveSaleBikesSortId(sortID);
        // Both parts are needed to find one entry again, since price appears twice with different
        // directions.
        Preferences.saveSaleBikesSortDirection(sortDirection);
    }


}
