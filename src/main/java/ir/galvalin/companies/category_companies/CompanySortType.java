/*
 * Holds the sort keys for company lists and builds the selectable sort options, with the default
 * option marked checked.
 */
package ir.galvalin.companies.category_companies;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.sort.SortType;

import java.util.ArrayList;

public class CompanySortType {
    /**
     * Must match an id added in createSortTypes, because that lookup's result is checked with no
     * null test.
     */
    public static final String DEFAULT_SORT_ID = "rating";

    public static final String RATING_SORT_TYPE_ID = "rating";
    public static final String NAME_SORT_TYPE_ID = "name";
    public static final String DATE_SORT_TYPE_ID = "date";

    public static ArrayList<SortType> createSortTypes() {
        ArrayList<SortType> sortTypes = new ArrayList<>();
        // Each option passes the same localized string for both name arguments, read through the
        // application context, which must already be available.
        sortTypes.add(new SortType(RATING_SORT_TYPE_ID, Application.getContext().getString(R.string.rating_sort_name), Application.getContext().getString(R.string.rating_sort_name)));
        sortTypes.add(new SortType(NAME_SORT_TYPE_ID, Application.getContext().getString(R.string.name_sort_name), Application.getContext().getString(R.string.name_sort_name)));
        sortTypes.add(new SortType(DATE_SORT_TYPE_ID, Application.getContext().getString(R.string.date_sort_name_companies), Application.getContext().getString(R.string.date_sort_name_companies)));
        // A new list is built on each call, so checking an option in one list leaves other lists
        // unchanged.
        SortType.getSortById(sortTypes, DEFAULT_SORT_ID).setChecked(true);
        return sortTypes;
    }
}
