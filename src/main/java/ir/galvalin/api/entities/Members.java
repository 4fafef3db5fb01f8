/*
 * Holds a membership record parsed by Gson and translates between the server's status strings and
 * the Status enum in both directions.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public class Members {

    private String uri;
    private int count;
    private String status;
    @SerializedName("is_admin")
    private String isAdminString;

    public Members() {
    }

    public String getUri() {
        return uri;
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The admin flag arrives as a string: only y or Y counts, and a missing value means not admin.
     */
    public boolean isAdmin() {
        if (isAdminString == null) {
            return false;
        }
        return isAdminString.equalsIgnoreCase("y");
    }

    public enum Status {
        NO,
        ACTIVE,
        REQUEST,
        INVITE,
        REJECTED,
        BAN
    }

    /**
     * Wire strings for each Status value, used by both getStatus overloads.
     */
    private static final String NO = "n";
    private static final String ACTIVE = "active";
    private static final String REQUEST = "request";
    private static final String INVITE = "invite";
    private static final String REJECTED = "rejected";
    private static final String BAN = "ban";

    /**
     * Matching is case sensitive, and both null and unknown strings map to NO: active gives
     * ACTIVE, while Active or an empty string gives NO.
     */
    public static Status getStatus(String status) {
        if (status == null)
            return Status.NO;
        switch (status) {
            case NO:
                return Status.NO;
            case ACTIVE:
                return Status.ACTIVE;
            case REQUEST:
                return Status.REQUEST;
            case INVITE:
                return Status.INVITE;
            case REJECTED:
                return Status.REJECTED;
            case BAN:
                return Status.BAN;
        }
        return Status.NO;
    }

    /**
     * Reverse mapping, where null maps to the NO string.
     */
    public static String getStatus(Status status) {
        if (status == null) {
            return NO;
        }
        switch (status) {
            case NO:
                return NO;
            case ACTIVE:
                return ACTIVE;
            case REQUEST:
                return REQUEST;
            case INVITE:
                return INVITE;
            case REJECTED:
                return REJECTED;
            case BAN:
                return BAN;
        }
        return NO;
    }
}
