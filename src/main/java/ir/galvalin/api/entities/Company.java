/*
 * Company record read from JSON, where the server supplies media, category and address references
 * only as ids or URIs. After parsing, callers resolve those references with the fill methods, each
 * against a list fetched separately, so the getters for logo, cover, category and addresses return
 * data only once filling has run. The same object serves as a list item, a map object and the
 * author of topics and events. It survives Android parcelling field by field. Equality and hashing
 * use companyId alone.
 */
package ir.galvalin.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.app.Preferences;
import ir.galvalin.map.IMapObjectData;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Company implements IBaseAdapterItem, IMapObjectData, TopicAuthor, EventAuthor, Serializable, Parcelable {
    /**
     * These are status values compared by Flags. NO_STATUS is what Flags.getStatus returns when
     * the server sent no status.
     */
    public static final String ACTIVE_STATUS = "active";
    public static final String BAN_STATUS = "ban";
    public static final String NO_STATUS = "n";

    /**
     * This is the only identity field: equals and hashCode read it without a null check, so the
     * constructor must receive a non-null id.
     */
    @SerializedName("company_id")
    private final String companyId;
    private String uri;
    private String name;
    private String description;
    /**
     * The JSON key is "media_id". The resolved Media is stored separately in cover by fillCover.
     */
    @SerializedName("media_id")
    private String coverId;
    private Media cover;
    @SerializedName("logo_id")
    private String logoId;
    private Media logo;
    /**
     * This holds a URI, not an id. fillCategory extracts the id from it before the lookup.
     */
    @SerializedName("sub_uri")
    private String categoryUri;
    @SerializedName("author_id")
    private String authorId;
    private Category category;
    private Counters counters;
    private Flags flags;
    /**
     * Address URIs in server order. fillAddresses turns each one into a CompanyAddress and stores
     * the results in addresses in the same order.
     */
    @SerializedName("uri_addresses")
    private List<String> uriAddresses;
    private List<CompanyAddress> addresses;

    public Company(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getTopicHeaderName() {
        return getName();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Media getAvatar() {
        return getLogo();
    }

    public String getDescription() {
        // A missing value becomes "" so callers never receive null. The id getters below follow
        // the same rule, which lets the fill methods pass them straight to lookups.
        return description == null ? "" : description;
    }

    public String getCoverId() {
        return coverId == null ? "" : coverId;
    }

    public Media getCover() {
        return cover;
    }

    public String getLogoId() {
        return logoId == null ? "" : logoId;
    }

    public Media getLogo() {
        return logo;
    }

    /**
     * The logo is replaced by whatever APIUtils finds for getLogoId(). With no logo_id, the lookup
     * runs with "".
     */
    public void fillLogo(List<Media> medias) {
        logo = APIUtils.getMediaById(medias, getLogoId());
    }

    public void fillCover(List<Media> medias) {
        cover = APIUtils.getMediaById(medias, getCoverId());
    }

    public String getAuthorId() {
        return authorId;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * The category id comes from the last part of categoryUri as parsed by StringUtils, and the
     * lookup result replaces the current category.
     */
    public void fillCategory(List<Category> categories) {
        setCategory(APIUtils.getCategoryById(categories, StringUtils.getIdFromUri(categoryUri)));
    }

    public List<String> getUriAddresses() {
        return uriAddresses;
    }

    public List<CompanyAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<CompanyAddress> addresses) {
        this.addresses = addresses;
    }

    /**
     * This produces one lookup result per URI, so duplicate URIs give repeated entries. A null
     * uriAddresses yields an empty list, never null, and that list replaces any earlier addresses.
     */
    public void fillAddresses(List<CompanyAddress> companyAddresses) {
        List<CompanyAddress> result = new ArrayList<>();
        if (uriAddresses != null) {
            for (String uri : uriAddresses) {
                result.add(APIUtils.getCompanyAddressById(companyAddresses, StringUtils.getIdFromUri(uri)));
            }
        }
        setAddresses(result);
    }

    public Counters getCounters() {
        // When counters is absent, each call returns a new zeroed Counters. Changes made to it,
        // such as incrementMembers, are therefore not kept on this company.
        return counters == null ? new Counters() : counters;
    }

    public Flags getFlags() {
        return flags;
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_pin_company;
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    @Override
    public String getMapObjectUri() {
        return uri;
    }

    @Override
    public Media getThumbnail() {
        return logo;
    }

    @Override
    public int getThumbnailPlaceholder() {
        return R.drawable.profile_2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Company company = (Company) o;
        return companyId.equals(company.companyId);
    }

    @Override
    public int hashCode() {
        return companyId.hashCode();
    }

    /**
     * Compares the author id with the id parsed from the stored user URI. authorId must be
     * non-null, because equals is called on it.
     */
    public boolean isAdmin() {
        return getAuthorId().equals(StringUtils.getIdFromUri(Preferences.loadUserUri()));
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side requires the same change on the other.
     */
    private Company(Parcel in) {
        companyId = in.readString();
        uri = in.readString();
        name = in.readString();
        description = in.readString();
        coverId = in.readString();
        cover = (Media) in.readSerializable();
        logoId = in.readString();
        logo = (Media) in.readSerializable();
        categoryUri = in.readString();
        authorId = in.readString();
        category = (Category) in.readSerializable();
        counters = (Counters) in.readSerializable();
        flags = (Flags) in.readSerializable();
        uriAddresses = in.createStringArrayList();
        // Parcel.readList appends into an existing list, so a list must be created before reading.
        addresses = new ArrayList<>();
        in.readList(addresses, CompanyAddress.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(companyId);
        parcel.writeString(uri);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(coverId);
        parcel.writeSerializable(cover);
        parcel.writeString(logoId);
        parcel.writeSerializable(logo);
        parcel.writeString(categoryUri);
        parcel.writeString(authorId);
        parcel.writeSerializable(category);
        parcel.writeSerializable(counters);
        parcel.writeSerializable(flags);
        parcel.writeStringList(uriAddresses);
        parcel.writeList(addresses);
    }

    /**
     * Android calls this to rebuild a Company from a Parcel or to size arrays of them.
     */
    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    /**
     * Holds the user's relation to the company as a status string.
     */
    public static class Flags implements Serializable {
        private String status;

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return this.status == null ? NO_STATUS : this.status;
        }

        /**
         * Returns true only for "active". Both "ban" and a missing status, which reads as "n",
         * give false.
         */
        public boolean isFollower() {
            return getStatus().equals(ACTIVE_STATUS);
        }
    }

    /**
     * Counts parsed from JSON. They start at 0 when absent.
     */
    public static class Counters implements Serializable {
        private int follower;
        private int member;
        private int topic;

        public int getFollower() {
            return follower;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public int getTopic() {
            return topic;
        }

        /**
         * Adjusts the local member count by one with no bounds, so repeated decrements can go
         * below zero.
         */
        public void incrementMembers() {
            this.member++;
        }

        public void decrementMembers() {
            this.member--;
        }
    }
}
