/*
 * Like carries a count for the entity at uri and whether it is liked; isLiked treats a missing
 * flag as false and accepts "y" in either case.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public class Like {
    private String uri;
    private int count;
    @SerializedName("is_liked")
    private String isLiked;

    public String getUri() {
        return uri;
    }

    public int getCount() {
        return count;
    }

    public boolean isLiked() {
        return isLiked != null && isLiked.equalsIgnoreCase("y");
    }
}
