/*
 * Sort orders for track listings, relevance or date; toString returns the lowercase token that
 * also serves as the JSON name.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.annotations.SerializedName;

public enum TrackOrdering {

    @SerializedName("relevance")
    RELEVANCE("relevance"),

    @SerializedName("date")
    DATE("date");

    final String str;

    TrackOrdering(final String str) {
        this.str = str;
    }

    @Override
    public String toString() {
        return str;
    }
}
