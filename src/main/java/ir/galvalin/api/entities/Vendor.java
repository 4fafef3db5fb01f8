/*
 * A named entity with history, counters, a country, logo and cover media, and theme ids. Gson
 * fills ids, and fillMedia and fillCountry then attach the matching objects from lists. It appears
 * as a topic title and as a checkable filter-search item, keeping its checked state and row type
 * on the instance. Equality and hashing use vendorID alone.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.feed.topics.filter.search.views.IBaseFilterSearchItem;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Vendor implements IBaseTopicTitleItem, IBaseFilterSearchItem, Serializable {
    @SerializedName("vendor_id")
    private String vendorID;
    private String uri;
    private String name;
    private String history;
    private Counters counters;
    private Geo country;
    @SerializedName("cc")
    private String countryCode;
    @SerializedName("logo_media_id")
    private String logoMediaID;
    private Media logo;
    private Media cover;
    @SerializedName("bg_media_id")
    private String coverMediaID;
    /**
     * A non-empty list is what isSubscribed reports as subscribed.
     */
    @SerializedName("theme_ids")
    private ArrayList<String> themeIds;

    private boolean isChecked;
    /**
     * Returned as-is by getViewType, starting at VIEW_ITEM.
     */
    private int viewType = DefaultRecyclerViewAdapter.VIEW_ITEM;

    public Vendor() {
    }

    public Vendor(String vendorID) {
        this.vendorID = vendorID;
    }

    /**
     * Exact class match, then vendorID only. vendorID must be non-null, which the no-argument
     * constructor does not ensure.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vendor vendor = (Vendor) o;

        return vendorID.equals(vendor.vendorID);

    }

    @Override
    public int hashCode() {
        return vendorID.hashCode();
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getVendorId() {
        return vendorID;
    }

    /**
     * Id "7" and name "X" give "7;X". A null name is concatenated as the text "null".
     */
    @Override
    public String getIdAndName() {
        return vendorID + ";" + name;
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
        return name == null ? "" : name;
    }

    /**
     * Relies on getThemeIds, so a missing list counts as not subscribed.
     */
    public boolean isSubscribed() {
        return !getThemeIds().isEmpty();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    public String getHistory() {
        return history;
    }

    public String getLogoMediaID() {
        return logoMediaID == null ? "" : logoMediaID;
    }

    public String getCoverMediaID() {
        return coverMediaID;
    }

    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    public void setCountry(Geo country) {
        this.country = country;
    }

    /**
     * A missing country yields a new Geo each call, so changes to it are not kept.
     */
    public Geo getCountry() {
        return country == null ? new Geo() : country;
    }

    public Counters getCounters() {
        return counters;
    }

    public void setCover(Media cover) {
        this.cover = cover;
    }

    public void setLogo(Media logo) {
        this.logo = logo;
    }

    public Media getLogo() {
        return logo;
    }

    public Media getCover() {
        return cover;
    }

    public ArrayList<String> getThemeIds() {
        return themeIds == null ? new ArrayList<>() : themeIds;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void fillLogo(ArrayList<Media> medias) {
        setLogo(APIUtils.getMediaById(medias, getLogoMediaID()));
    }

    /**
     * Passes the raw coverMediaID, which can be null. fillLogo instead passes getLogoMediaID,
     * which turns null into "".
     */
    public void fillCover(ArrayList<Media> medias) {
        setCover(APIUtils.getMediaById(medias, getCoverMediaID()));
    }

    public void fillMedia(ArrayList<Media> medias) {
        fillLogo(medias);
        fillCover(medias);
    }

    /**
     * Countries are matched by country code, not by a geo id.
     */
    public void fillCountry(ArrayList<Geo> geo) {
        setCountry(APIUtils.getGeoByCountryCode(geo, getCountryCode()));
    }

    /**
     * A non-static inner class, so each Counters instance holds a reference to its enclosing
     * Vendor. Any counter absent from JSON stays 0.
     */
    public class Counters implements Serializable {
        private int topic;
        private int bike;
        private int biker;
        private int reviewer;
        private int follower;

        public int getBike() {
            return bike;
        }

        public int getBiker() {
            return biker;
        }

        public int getReviewer() {
            return reviewer;
        }

        public int getTopic() {
            return topic;
        }

        public int getFollower() {
            return follower;
        }
    }
}
