/*
 * A user profile that Gson builds from JSON with ids only (avatar, cover, city). fillMedia and
 * fillCity then resolve those ids into objects from lists passed in. Most string getters turn null
 * into "", and equality and hashing depend only on userId. The same object serves as a list row, a
 * map marker and a topic or event author. It moves between Android components as a Parcel, so the
 * private Parcel constructor and writeToParcel must read and write the same fields in the same
 * order.
 */
package ir.galvalin.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.routes.Metrics;
import ir.galvalin.api.entities.routes.user.SummedMetrics;
import ir.galvalin.map.IMapObjectData;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class User implements IBaseAdapterItem, Serializable, IMapObjectData, TopicAuthor, EventAuthor, Parcelable {
    // friend states
    public static final String IN_REQUEST = "in_request";
    public static final String OUT_REQUEST = "out_request";
    public static final String FRIEND = "friend";
    /**
     * NOT_FRIEND is also what Flags.getFriendState returns when the JSON had no friend_state.
     */
    public static final String NOT_FRIEND = "not_friend";
    // sex
    public static final String MAN = "m";
    /**
     * setSex stores one of these two values. isMale compares case-insensitively against "m" and
     * treats a null sex as male.
     */
    public static final String WOMAN = "w";


    /**
     * userId is the only input to equals and hashCode, so it must be non-null before a User is
     * compared or put into a hash collection. The no-argument constructor leaves it null.
     */
    @SerializedName("user_id")
    private String userId;
    private String uri;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("first")
    private String firstName;
    @SerializedName("last")
    private String lastName;
    @SerializedName("mid")
    private String middleName;
    private String status;

    /**
     * Gson reads only the id here. The matching Media object is attached later by fillMedia or
     * setNewAvatar.
     */
    @SerializedName("pic_id")
    private String avatarId;
    private Media avatar;

    @SerializedName("bgpic_id")
    private String coverId;
    private Media cover;

    private String birthday;
    private String birthdayServerFormat;
    private String age;
    private String sex;

    @SerializedName("geo_id")
    private String cityId;
    private Geo city;

    private String email;
    /**
     * Kept as the raw server string. isEmailConfirm() returns true only for "y" in either case.
     */
    @SerializedName("is_email_confirm")
    private String isEmailConfirm;

    private Flags flags;

    private Counters counters;

    @SerializedName("bikes_str")
    private String bikesListString;

    private String currency;

    @SerializedName("stats")
    private Metrics averageStats;

    @SerializedName("stats_sum")
    private SummedMetrics summedStats;

    @SerializedName("geostatus")
    private GeoStatus geoStatus;

    /**
     * Used by Gson, and by UserEvent and UserNotify as an empty author when none was resolved.
     * Every field stays null here, including userId.
     */
    public User() {

    }

    public User(String userId) {
        this.userId = userId;
    }

    public Media getCover() {
        return cover;
    }

    /**
     * getClass() is compared exactly, so a subclass instance never equals a User. Only userId is
     * compared after that, so two copies of one user with different names or stats are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        return userId.equals(user.userId);

    }

    @Override
    public int hashCode() {
        return userId.hashCode();
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Unlike getMapObjectUri, this substitutes "" for a missing uri.
     */
    @Override
    public String getUri() {
        return uri == null ? "" : uri;
    }

    @Override
    public String getTopicHeaderName() {
        return getDisplayableName();
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getMiddleName() {
        return middleName == null ? "" : middleName;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getAvatarId() {
        return avatarId == null ? "" : avatarId;
    }

    @Override
    public Media getAvatar() {
        return avatar;
    }

    public String getCoverId() {
        return coverId == null ? "" : coverId;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getCityId() {
        return cityId == null ? "" : cityId;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailConfirm() {
        return isEmailConfirm != null && isEmailConfirm.compareToIgnoreCase("y") == 0;
    }

    /**
     * When the JSON had no flags, a new empty Flags is returned on every call. Callers can read it
     * without a null check, but setFriendState or setIsFollow on that temporary object is not kept
     * on this user.
     */
    public Flags getFlags() {
        return flags == null ? new Flags() : flags;
    }

    public Counters getCounters() {
        return counters;
    }

    public String getBikesListString() {
        return bikesListString == null ? "" : bikesListString;
    }

    public void setAvatar(Media avatar) {
        this.avatar = avatar;
    }

    public void setCover(Media cover) {
        this.cover = cover;
    }

    /**
     * Nickname wins when non-empty. Otherwise it is first and last joined by a space: first "A",
     * last "B" gives "A B". With no first name only the last name is returned, possibly "". First
     * "A" with no last name gives "A " with a trailing space.
     */
    public String getDisplayableName() {
        if (!Utils.isNullOrEmpty(nickName)) {
            return getNickName();
        }
        if (Utils.isNullOrEmpty(firstName)) {
            return getLastName();
        }
        return getFirstName() + " " + getLastName();
    }

    /**
     * Unlike getDisplayableName, this never uses the last name. It falls back to the first name
     * alone, or "".
     */
    public String getNickOrName() {
        if (!Utils.isNullOrEmpty(nickName)) {
            return nickName;
        }
        return getFirstName();
    }

    /**
     * Null or "M"/"m" count as male, and any other value, such as "w", counts as not male.
     */
    public boolean isMale() {
        return sex == null || sex.compareToIgnoreCase("m") == 0;
    }

    public void setSex(boolean _isMale) {
        sex = getSexString(_isMale);
    }

    public static String getSexString(boolean _isMale) {
        return _isMale ? MAN : WOMAN;
    }

    public void setCity(Geo _city) {
        city = _city;
    }

    public Geo getCity() {
        return city;
    }

    /**
     * Sets the object and its id together, so a later fillMedia resolves the same avatar. The
     * argument must be non-null because its media id is read.
     */
    public void setNewAvatar(Media _avatar) {
        avatar = _avatar;
        avatarId = _avatar.getMediaID();
    }

    public void setNewCover(Media _cover) {
        cover = _cover;
        coverId = _cover.getMediaID();
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Currency.Type getCurrency() {
        return Currency.getTypeById(currency);
    }

    /**
     * Returns "" until fillCity has set a city.
     */
    public String getCityName() {
        if (city == null) {
            return "";
        }
        return city.getName();
    }

    public void setBirthdayServerFormat(String birthdayServerFormat) {
        this.birthdayServerFormat = birthdayServerFormat;
    }

    public String getBirthdayServerFormat() {
        return birthdayServerFormat;
    }

    /**
     * Looks up avatar and cover by the ids read from JSON and overwrites both fields with the
     * lookup result, even when nothing in the list matches.
     */
    public void fillMedia(List<Media> medias) {
        setAvatar(APIUtils.getMediaById(medias, getAvatarId()));
        setCover(APIUtils.getMediaById(medias, getCoverId()));
    }

    /**
     * Same pattern as fillMedia, for the city matched by cityId.
     */
    public void fillCity(List<Geo> geo) {
        setCity(APIUtils.getGeoById(geo, getCityId()));
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public GeoStatus getGeoStatus() {
        return geoStatus;
    }

    @Override
    public String getMapObjectUri() {
        return uri;
    }

    @Override
    public String getName() {
        return getDisplayableName();
    }

    @Override
    public Media getThumbnail() {
        return avatar;
    }

    @Override
    public int getThumbnailPlaceholder() {
        return R.drawable.placeholder_foto;
    }

    /**
     * Delegates to the nested GeoStatus, so geoStatus must have been set by Gson or a Parcel.
     * Otherwise this call dereferences null.
     */
    @Override
    public int getIconResource() {
        return geoStatus.getIconResource();
    }

    public Metrics getAverageStats() {
        return averageStats;
    }

    public SummedMetrics getSummedStats() {
        return summedStats;
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    /**
     * User's current geo status: position, status text and address
     */
    public static class GeoStatus implements Serializable {
        private Geo.Coords coords;
        @SerializedName("geostatus_id")
        private long geoStatusId;
        @SerializedName("geostatus_text")
        private String geoStatusText = "";
        @SerializedName("geostatus_address")
        private String geoStatusAddress = "";

        public Geo.Coords getCoords() {
            return coords;
        }

        public long getGeoStatusId() {
            return geoStatusId;
        }

        public String getGeoStatusText() {
            return geoStatusText;
        }

        public String getGeoStatusAddress() {
            return geoStatusAddress;
        }

        public GeoStatus() {
        }

        public GeoStatus(Geo.Coords coords, long geoStatusId, String geoStatusText, String geoStatusAddress) {
            this.coords = coords;
            this.geoStatusId = geoStatusId;
            this.geoStatusText = geoStatusText;
            this.geoStatusAddress = geoStatusAddress;
        }

        /**
         * The fully qualified name is needed because this nested class hides the top-level
         * GeoStatus that holds the id constants. An id matching none of the four returns 0, which
         * is not a drawable.
         */
        public int getIconResource() {
            if (geoStatusId == ir.galvalin.api.entities.GeoStatus.TRIP_ID) {
                return R.drawable.ic_pin_bike;
            } else if (geoStatusId == ir.galvalin.api.entities.GeoStatus.GROUP_RIDE_ID) {
                return R.drawable.ic_pin_party;
            } else if (geoStatusId == ir.galvalin.api.entities.GeoStatus.CRASH_ID) {
                return R.drawable.ic_pin_crash;
            } else if (geoStatusId == ir.galvalin.api.entities.GeoStatus.BREAK_ID) {
                return R.drawable.ic_pin_break;
            }
            return 0;
        }
    }

    /**
     * Plain counts from JSON. Any counter missing from the response stays 0.
     */
    public static class Counters implements Serializable {
        private int topic;
        private int friend;
        @SerializedName("common_friend")
        private int commonFriend;
        private int follower;

        public int getTopic() {
            return topic;
        }

        public int getFriend() {
            return friend;
        }

        public int getCommonFriend() {
            return commonFriend;
        }

        public int getFollower() {
            return follower;
        }
    }

    public static class Flags implements Serializable {
        @SerializedName("friend_state")
        private String friendState;
        @SerializedName("is_follow")
        private String isFollowString;

        /**
         * Only "y" in either case means following. setIsFollow writes "y" or "n", so the value
         * survives a round trip.
         */
        public boolean getIsFollow() {
            return isFollowString != null && isFollowString.compareToIgnoreCase("y") == 0;
        }

        public String getFriendState() {
            return friendState == null ? NOT_FRIEND : friendState;
        }

        public void setFriendState(String friendState) {
            this.friendState = friendState;
        }

        public void setIsFollow(boolean isFollow) {
            isFollowString = isFollow ? "y" : "n";
        }
    }


    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field must go in the
     * same position in both, or every later field is read from the wrong slot. Media, Geo, Flags,
     * Counters and GeoStatus travel through Java serialization, and the two metrics objects as
     * Parcelables.
     */
    private User(Parcel in) {
        userId = in.readString();
        uri = in.readString();
        nickName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        middleName = in.readString();
        status = in.readString();
        avatarId = in.readString();
        avatar = (Media) in.readSerializable();
        coverId = in.readString();
        cover = (Media) in.readSerializable();
        birthday = in.readString();
        birthdayServerFormat = in.readString();
        age = in.readString();
        sex = in.readString();
        cityId = in.readString();
        city = (Geo) in.readSerializable();
        email = in.readString();
        isEmailConfirm = in.readString();
        flags = (Flags) in.readSerializable();
        counters = (Counters) in.readSerializable();
        bikesListString = in.readString();
        currency = in.readString();
        // The Metrics class loader lets the Parcel find and instantiate the stored Parcelable
        // class.
        averageStats = in.readParcelable(Metrics.class.getClassLoader());
        summedStats = in.readParcelable(SummedMetrics.class.getClassLoader());
        geoStatus = (GeoStatus) in.readSerializable();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(uri);
        dest.writeString(nickName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(middleName);
        dest.writeString(status);
        dest.writeString(avatarId);
        dest.writeSerializable(avatar);
        dest.writeString(coverId);
        dest.writeSerializable(cover);
        dest.writeString(birthday);
        dest.writeString(birthdayServerFormat);
        dest.writeString(age);
        dest.writeString(sex);
        dest.writeString(cityId);
        dest.writeSerializable(city);
        dest.writeString(email);
        dest.writeString(isEmailConfirm);
        // Inside this method, flags is the int parameter, so the Flags field needs this. The int
        // is passed on to writeParcelable below.
        dest.writeSerializable(this.flags);
        dest.writeSerializable(counters);
        dest.writeString(bikesListString);
        dest.writeString(currency);
        dest.writeParcelable(averageStats, flags);
        dest.writeParcelable(summedStats, flags);
        dest.writeSerializable(geoStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild Users from a Parcel, and it delegates to the private
     * constructor above.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
