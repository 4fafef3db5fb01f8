/*
 * Holds a type entry that can appear as a titled list item and as a choice in a filter search,
 * with ids for its icon, background and linked themes. fillMedia resolves the two media ids
 * against a supplied list. isChecked tracks selection for the filter. Identity rests on typeId
 * alone.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.feed.topics.filter.search.views.IBaseFilterSearchItem;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Type implements IBaseTopicTitleItem,IBaseFilterSearchItem,Serializable {

    @SerializedName("type_id")
    private String typeId;

    private String uri;

    private String name;

    private String description;

    @SerializedName("icon_media_id")
    private String iconMediaId;

    @SerializedName("bg_media_id")
    private String backgroundMediaId;

    @SerializedName("theme_ids")
    private ArrayList<String> themeIds;

    /******Additional********/
    private Media icon;

    private Media backGround;

    private Counters counters;
    /**
     * Selection state exposed through isChecked and setChecked; no other code here reads it.
     */
    private boolean isChecked;

    public String getTypeId() {
        return typeId;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getSearchName() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description==null? "":description;
    }

    /**
     * Counts as subscribed whenever at least one theme id is present; a missing theme_ids list
     * gives false.
     */
    public boolean isSubscribed() {
        return !getThemeIds().isEmpty();
    }

    public String getIconMediaId() {
        return iconMediaId==null?"":iconMediaId;
    }

    public Media getIcon() {
        return icon;
    }

    public void setIcon(Media icon) {
        this.icon = icon;
    }

    public String getBackgroundMediaId() {
        return backgroundMediaId==null?"":backgroundMediaId;
    }

    public Media getBackGround() {
        return backGround;
    }

    public void setBackGround(Media backGround) {
        this.backGround = backGround;
    }

    public ArrayList<String> getThemeIds() {
        return themeIds==null? new ArrayList<>():themeIds;
    }

    public Counters getCounters() {
        return counters;
    }
    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked=checked;
    }


    /**
     * Joins id and name with a semicolon, e.g. typeId 7 and name Road give 7;Road.
     */
    @Override
    public String getIdAndName() {
        return typeId+";"+name;
    }

    public Type()
    {
    }
    public Type(String typeId)
    {
        this.typeId=typeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Type type = (Type) o;
        // Equality and hash use typeId only, so instances with the same id match regardless of
        // name or counters.
        return typeId.equals(type.typeId);

    }

    @Override
    public int hashCode() {
        return typeId.hashCode();
    }


    /**
     * Looks up both media ids in the supplied list, passing an empty string for a missing id. Each
     * call overwrites icon and backGround with whatever the lookup returns.
     */
    public void fillMedia(ArrayList<Media> media)
    {
        setIcon(APIUtils.getMediaById(media,getIconMediaId()));
        setBackGround(APIUtils.getMediaById(media,getBackgroundMediaId()));
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }


    /**
     * Read-only counts attached to the type; nothing in this class sets them.
     */
    public class Counters implements Serializable
    {
        private int bike;

        private int biker;

        private int review;

        private int topic;

        private int follower;

        public int getBike() {
            return bike;
        }

        public int getBiker() {
            return biker;
        }

        public int getReview() {
            return review;
        }

        public int getTopic() {
            return topic;
        }

        public int getFollower() {
            return follower;
        }
    }
}
