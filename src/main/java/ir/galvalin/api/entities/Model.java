/*
 * Holds one model record read by Gson from JSON, where photos, the white-background image, types
 * and the vendor arrive only as ids. The fill methods resolve those ids against lists the caller
 * passes in, through APIUtils lookups, and store the results in the photos, whiteBackgroundMedia,
 * types and vendor fields. Until they run, getPhotos returns null, getTypes returns an empty list
 * and getVendor returns a blank Vendor. Most getters replace a null with an empty value. The name
 * builders join vendor name, model name and year. Equality and hashing use modelId alone.
 */
package ir.galvalin.api.entities;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.app.Application;
import ir.galvalin.feed.topics.filter.search.views.IBaseFilterSearchItem;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Model implements IBaseTopicTitleItem, IBaseFilterSearchItem, Serializable {

    private static final String MODEL = "model";
    /**
     * Group value that marks a modification; isModification compares it ignoring case, so "MOD"
     * also matches.
     */
    private static final String MODIFICATION = "mod";

    /**
     * Set only by the constructor and the sole input to equals and hashCode, so it must be
     * non-null or both throw NullPointerException.
     */
    @SerializedName("model_id")
    private final String modelId;

    private String vendorName;
    private String name;
    private String uri;
    private int year;
    /**
     * Raw ids only; fillPhotos turns them into Media objects in photos.
     */
    @SerializedName("photo_media_ids")
    private ArrayList<String> photoMediaIds;
    /**
     * Stays null until fillWhiteBackground or setWhiteBackgroundMedia runs, or when the id does
     * not resolve.
     */
    private Media whiteBackgroundMedia;

    @SerializedName("white_media_id")
    private String whiteBackgroundMediaId;
    private int rating;

    private Counters counters;

    /**
     * Ids only; fillTypes resolves them into the types list below.
     */
    @SerializedName("type_ids")
    private ArrayList<String> typeIds;
    private ArrayList<Type> types;
    private ArrayList<Media> photos;
    @SerializedName("theme_ids")
    private ArrayList<String> themeIds;

    /**
     * Read from the "gr" key; isModification tests it against MODIFICATION.
     */
    @SerializedName("gr")
    private String group;


    @SerializedName("gen_model_id")
    private String generalModelId;
    @SerializedName("vendor_id")
    private String vendorId;
    private Vendor vendor;
    @SerializedName("specs")
    private ArrayList<Specification> specifications;
    /**
     * Selection flag used by the filter-search item interface through isChecked and setChecked.
     */
    private boolean isChecked;

    public Model(String modelId) {
        this.modelId = modelId;
    }


    /**
     * The getClass test means an instance of a subclass never equals a plain Model, even with the
     * same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Model model = (Model) obj;
        return modelId.equals(model.modelId);
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public int hashCode() {
        return modelId.hashCode();
    }

    public int getYear() {
        return year;
    }

    @Override
    public String getIdAndName() {
        return modelId + ";" + name;
    }

    public String getModelId() {
        return modelId;
    }

    /**
     * Only modifications get a year, and it is the bare number, unlike getNameWithYear, which uses
     * a string resource. For example, modification "X" with year 2019 gives "X 2019", while a
     * non-modification gives just "X".
     */
    @Override
    public String getSearchName() {
        if (name == null)
            return "";

        if (isModification()) {
            StringBuilder builder = new StringBuilder(name);

            if (year > 0) {
                builder.append(" ");
                builder.append(year);
            }

            return builder.toString();
        } else {
            return name;
        }
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    public ArrayList<Media> getPhotos() {
        return photos;
    }

    /**
     * Null before fillPhotos has run, or when no id resolved.
     */
    public Media getTitlePhoto() {
        if (photos != null && !photos.isEmpty())
            return photos.get(0);
        else
            return null;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public void setTypes(ArrayList<Type> types) {
        this.types = types;
    }

    /**
     * A null field yields a fresh empty list, so anything added to that list is not kept.
     */
    public ArrayList<Type> getTypes() {
        return types == null ? new ArrayList<>() : types;
    }

    /**
     * Returns a blank placeholder Type instead of null when there are no types.
     */
    public Type getFirstType() {
        if (getTypes().isEmpty()) {
            return new Type();
        } else
            return types.get(0);
    }

    /**
     * A blank Vendor stands in when fillVendor has not run or found nothing, so
     * getNameWithVendorName can call getName without a null check.
     */
    public Vendor getVendor() {
        return vendor == null ? new Vendor() : vendor;
    }

    @Override
    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getGroup() {
        return group;
    }

    public String getGeneralModelId() {
        return generalModelId == null ? "" : generalModelId;
    }

    public ArrayList<String> getTypeIds() {
        return typeIds;
    }

    public String getVendorId() {
        return vendorId == null ? "" : vendorId;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public String getWhiteBackgroundMediaId() {
        return whiteBackgroundMediaId == null ? "" : whiteBackgroundMediaId;
    }

    public void setWhiteBackgroundMedia(Media media) {
        whiteBackgroundMedia = media;
    }

    /**
     * True as soon as the record lists at least one theme id.
     */
    public boolean isSubscribed() {
        return !getThemeIds().isEmpty();
    }

    public Media getWhiteBackgroundMedia() {
        return whiteBackgroundMedia;
    }

    public ArrayList<String> getPhotoMediaIds() {
        return photoMediaIds == null ? new ArrayList<>() : photoMediaIds;
    }

    public int getRating() {
        return rating;
    }

    public ArrayList<String> getThemeIds() {
        return themeIds == null ? new ArrayList<>() : themeIds;
    }

    public Counters getCounters() {
        return counters;
    }

    public ArrayList<Specification> getSpecifications() {
        return specifications == null ? new ArrayList<>() : specifications;
    }

    /**
     * With no white-background id, the lookup runs with an empty string.
     */
    public void fillWhiteBackground(ArrayList<Media> allMedia) {
        setWhiteBackgroundMedia(APIUtils.getMediaById(allMedia, getWhiteBackgroundMediaId()));
    }

    /**
     * Rebuilds photos from scratch on each call and skips ids that do not resolve. The
     * white-background image is used only as a fallback when no photo resolved. For example, ids
     * [a, b] where only b is found give [b]; if none is found and the white id resolves, photos
     * holds just that image.
     */
    public void fillPhotos(ArrayList<Media> allMedia) {
        photos = new ArrayList<>();
        for (int i = 0; i < getPhotoMediaIds().size(); i++) {
            final Media media = APIUtils.getMediaById(allMedia, getPhotoMediaIds().get(i));
            if (media != null) {
                photos.add(media);
            }
        }

        if (!TextUtils.isEmpty(getWhiteBackgroundMediaId()) && photos.size() == 0) {
            final Media media = APIUtils.getMediaById(allMedia, getWhiteBackgroundMediaId());
            if (media != null) {
                photos.add(media);
            }
        }
    }

    /**
     * Replaces vendor with the lookup result for vendorId, or an empty id when none is set.
     */
    public void fillVendor(ArrayList<Vendor> allVendor) {
        setVendor(APIUtils.getVendorById(allVendor, getVendorId()));
    }

    /**
     * Null or empty typeIds return early and leave any earlier types unchanged. Null entries are
     * skipped, and each other id adds whatever getTypeById returns, in the same order.
     */
    public void fillTypes(ArrayList<Type> allTypes) {
        final ArrayList<Type> filledTypes = new ArrayList<>();
        final ArrayList<String> typeIds = getTypeIds();

        if (Utils.isNullOrEmpty(typeIds))
            return;

        for (int i = 0; i < typeIds.size(); i++) {
            if (typeIds.get(i) != null) {
                filledTypes.add(APIUtils.getTypeById(allTypes, typeIds.get(i)));
            }
        }

        setTypes(filledTypes);
    }

    /**
     * For example, vendor "V" with name "M" gives "V M", vendor "V" with no name gives "V", and an
     * empty vendor name gives just the model name.
     */
    public String getNameWithVendorName() {
        StringBuilder builder = new StringBuilder();
        final String vendorName = getVendor().getName();
        final String modelName = getName();
        if (!vendorName.isEmpty()) {
            builder.append(vendorName);

            if (!modelName.isEmpty()) {
                builder.append(" ");
                builder.append(modelName);
            }
        } else {
            builder.append(modelName);
        }
        return builder.toString();
    }

    public String getNameWithYear() {
        return appendYear(new StringBuilder(getName())).toString();
    }

    public String getFullName() {
        return appendYear(new StringBuilder(getNameWithVendorName())).toString();
    }

    /**
     * Appends the year through the year_in_model_name string resource, so it needs the Application
     * context. A year of zero or less adds nothing.
     */
    private StringBuilder appendYear(StringBuilder builder) {
        if (year > 0) {
            builder.append(" ");
            builder.append(Application.getContext().getString(R.string.year_in_model_name, year));
        }
        return builder;
    }

    /**
     * Collects specification items section by section, in order, up to 4 in total. For example,
     * sections with 3 and 2 items yield all 3 items from the first and only the first item of the
     * second. Once 4 are held, each inner loop breaks at once, so no more items are added.
     */
    public ArrayList<Specification.Item> getSpecificationsItem() {
        final ArrayList<Specification.Item> items = new ArrayList<>();

        for (int i = 0; i < getSpecifications().size(); i++) {
            ArrayList<Specification.Item> specificationItems = getSpecifications().get(i).getItems();

            for (int j = 0; j < specificationItems.size(); j++) {
                if (items.size() >= 4)
                    break;
                items.add(specificationItems.get(j));
            }
        }

        return items;
    }

    /**
     * False when counters were absent from the JSON.
     */
    public boolean hasModifications(){
        return counters != null && counters.mod > 0;
    }

    public boolean isModification(){
        return group != null && group.equalsIgnoreCase(MODIFICATION);
    }



    /**
     * Inner, non-static class holding per-model counts read from JSON; commentUser comes from the
     * "comment_user" key.
     */
    public class Counters implements Serializable {
        private int bike;
        private int biker;
        @SerializedName("comment_user")
        private int commentUser;
        private int follower;
        private int review;
        private int vote;
        private int mod;
        private int topic;

        public int getBike() {
            return bike;
        }

        public int getBiker() {
            return biker;
        }

        public int getCommentUser() {
            return commentUser;
        }

        public int getFollower() {
            return follower;
        }

        public int getReview() {
            return review;
        }

        public int getVote() {
            return vote;
        }

        public int getMod() {
            return mod;
        }

        public int getTopic() {
            return topic;
        }
    }

}
