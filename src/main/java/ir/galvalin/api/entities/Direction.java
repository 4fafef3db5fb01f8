package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Sort direction of list requests, sent as the "direction" query value through toString.
 */
public enum Direction {
    @SerializedName("desc")
    DESCENDING("desc");

    final String str;

    Direction(final String str) {
        this.str = str;
    }

    @Override
    public String toString() {
        return str;
    }
}
