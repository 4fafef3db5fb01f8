/*
 * Follow holds a follow state for the entity at uri, with its follower count, and is shown as a
 * list row. The fill methods pass uri through StringUtils.getIdFromUri, look it up in one list of
 * users, vendors, models, types, clubs or companies, and keep the result as item. The caller
 * chooses which fill to call.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;

public class Follow implements IBaseAdapterItem {
    /**
     * Wire values for is_follow. isFollow() compares against YES alone, so any other non-null
     * value reads as not following.
     */
    public static final String YES = "y";
    public static final String NO = "n";

    private String uri;
    @SerializedName("is_follow")
    private String isFollow;
    @SerializedName("count")
    private int followersCount;

    private IBaseAdapterItem item;

    public String getUri() {
        return uri;
    }

    public boolean isFollow() {
        return isFollow.equals(YES);
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public IBaseAdapterItem getItem() {
        return item;
    }

    public void setItem(IBaseAdapterItem item) {
        this.item = item;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    /**
     * fillUser, fillVendor, fillModel and fillType store the lookup result unconditionally,
     * replacing any earlier item.
     */
    public void fillUser(ArrayList<User> users){
        this.setItem(APIUtils.getUserById(users, StringUtils.getIdFromUri(uri)));
    }

    public void fillVendor(ArrayList<Vendor> vendors){
        this.setItem(APIUtils.getVendorById(vendors, StringUtils.getIdFromUri(uri)));
    }

    public void fillModel(ArrayList<Model> models){
        this.setItem(APIUtils.getModelById(models, StringUtils.getIdFromUri(uri)));
    }

    public void fillType(ArrayList<Type> types){
        this.setItem(APIUtils.getTypeById(types, StringUtils.getIdFromUri(uri)));
    }

    /**
     * fillClub and fillCompany only store a non-null match. A null lookup returns false and leaves
     * the earlier item in place, so a caller can tell whether this list held the entity.
     */
    public boolean fillClub(ArrayList<Club> clubs){
        Club item = APIUtils.getClubById(clubs, StringUtils.getIdFromUri(uri));
        if (item != null) {
            setItem(item);
            return true;
        }
        return false;
    }

    public boolean fillCompany(ArrayList<Company> companies){
        Company item = APIUtils.getCompanyById(companies, StringUtils.getIdFromUri(uri));
        if (item != null) {
            setItem(item);
            return true;
        }
        return false;
    }

    /**
     * Every Follow renders as a plain VIEW_ITEM row.
     */
    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }
}
