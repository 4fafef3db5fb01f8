package ir.galvalin.clubs.filter;

import java.util.List;

/**
 * One entry of the clubs filter: its id, its display name and whether it is the chosen one.
 */
public class FilterType {

    private final String id;
    private final String name;
    private boolean isChecked = false;

    public FilterType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns null when no entry has the id.
     */
    public static FilterType getFilterById(List<FilterType> filterTypes, String id) {
        for (FilterType filterType : filterTypes)
            if (filterType.id.equals(id))
                return filterType;
        return null;
    }

    /**
     * Clears every check first, so at most one entry ends up checked.
     */
    public static void setChosenFilterType(List<FilterType> filterTypes, String id) {
        for (FilterType filterType : filterTypes)
            filterType.isChecked = filterType.id.equals(id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
