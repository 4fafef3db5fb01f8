/*
 * Sort options for topics: popular and date, both built with the three-argument constructor and so
 * with direction asc. createSortTypes checks the popular entry; getSortById probes with asc, which
 * is why these entries match. Only the chosen id is saved to Preferences, since the direction
 * never varies.
 */
package ir.galvalin.sort;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;

import java.util.ArrayList;

public class TopicSortType {

    public static final String DATE_SORT = "date";
    public static final String POPULAR_SORT = "popular";
    public static final String DEFAULT_SORT_ID = POPULAR_SORT;
    /**
     * Read once at class load through Application.getContext(), which must already be available.
     */
    private static final String popularSortName = Application.getContext().getString(R.string.popular_sort_name);
    private static final String popularSortHeaderName = Application.getContext().getString(R.string.popular_sort_header_name);
    private static final String dateSortName = Application.getContext().getString(R.string.date_sort_name);
    private static final String dateSortHeaderName = Application.getContext().getString(R.string.date_sort_header_name);

    public TopicSortType() {
    }

    public static ArrayList<SortType> createSortTypes() {
        ArrayList<SortType> listSortType = new ArrayList<>();
        listSortType.add(new SortType(TopicSortType.POPULAR_SORT, popularSortName ,popularSortHeaderName));
        listSortType.add(new SortType(TopicSortType.DATE_SORT, dateSortName ,dateSortHeaderName));
        SortType.getSortById(listSortType,DEFAULT_SORT_ID).setChecked(true);
        return listSortType;
    }

    public static void saveTopicSortTypeToPreferences(String sortID){
        Preferences.saveTopicSortId(sortID);
    }


}
