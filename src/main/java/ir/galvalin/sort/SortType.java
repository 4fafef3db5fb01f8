/*
 * A sort option keyed by id and direction, carrying display names and a checked flag, plus static
 * helpers that find an option in a list and make it the only checked one. Lookups build a probe
 * SortType and rely on equals, which compares id and direction only, so names never affect
 * matching.
 */
package ir.galvalin.sort;

import java.util.List;

public class SortType {

    public static final String ASCENDING = "asc";
    public static final String DESCENDING = "desc";
    public static final String DEFAULT_DIRECTION = ASCENDING;

    private final String id;
    private String name;
    private String headerName;
    private final String direction;
    private boolean isChecked = false;

    public SortType(String id, String name, String headerName, String direction){
        this.id = id;
        this.name = name;
        this.headerName = headerName;
        this.direction = direction;
    }

    public SortType(String id, String name, String headerName){
        this.id = id;
        this.name = name;
        this.headerName = headerName;
        this.direction = DEFAULT_DIRECTION;
    }

    /**
     * Used as a lookup probe; name and headerName stay null.
     */
    public SortType(String id, String direction){
        this.id = id;
        this.direction = direction;
    }

    /**
     * The probe uses DEFAULT_DIRECTION, so only asc entries match; when none does, indexOf gives
     * -1 and get throws IndexOutOfBoundsException.
     */
    public static SortType getSortById(List<SortType> sortTypes,String id){return sortTypes.get(sortTypes.indexOf(new SortType(id,DEFAULT_DIRECTION)));}

    /**
     * On a miss the first element is returned: in the sale bikes list (price, desc) gives index 2,
     * while an unknown pair gives index 0. An empty list still throws, because get(0) fails inside
     * the catch.
     */
    public static SortType getSortByIdAndDirection(List<SortType> sortTypes,String id, String direction){
        try {
            return sortTypes.get(sortTypes.indexOf(new SortType(id,direction)));
        }catch (Exception e){
            return sortTypes.get(0);
        }
    }

    /**
     * Clears every flag first, so after a successful lookup exactly one entry is checked.
     */
    public static void setChosenSortType(List<SortType> sortTypes, String id, String direction){
        for (int i=0; i<sortTypes.size(); i++)
            sortTypes.get(i).setChecked(false);
        getSortByIdAndDirection(sortTypes, id, direction).setChecked(true);
    }

    public static void setChosenSortType(List<SortType> sortTypes, String id){
        for (int i=0; i<sortTypes.size(); i++)
            sortTypes.get(i).setChecked(false);
        getSortById(sortTypes, id).setChecked(true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SortType sortType = (SortType) o;
        // A null id on this side skips the id check; direction must be non-null and equal for a
        // match.
        if (id != null && !id.equals(sortType.id)) return false;
        return direction != null && direction.equals(sortType.direction);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if id or direction is null.
        int result = id.hashCode();
        result = 31 * result + direction.hashCode();
        return result;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeaderName() {
        return headerName;
    }

    public boolean isChecked() { return isChecked; }

    public String getDirection() {
        return direction;
    }
}
