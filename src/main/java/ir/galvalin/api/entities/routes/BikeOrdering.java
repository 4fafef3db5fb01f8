/*
 * Sort orders for bike listings; each constant carries the same lowercase token as its JSON name.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.annotations.SerializedName;

public enum BikeOrdering {
    @SerializedName("relevance")
    RELEVANCE("relevance"),
    @SerializedName("date")
    DATE("date"),
    @SerializedName("name")
    NAME("name"),
    @SerializedName("price")
    PRICE("price"),
    @SerializedName("year")
    YEAR("year");

    final String str;

    BikeOrdering(final String str) {
        this.str = str;
    }

    @Override
    public String toString() {
        return str;
    }

}
