/*
 * Sale states, where Gson reads and writes each through its SerializedName and toString returns
 * the same wire value, for example "sell".
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public enum SaleState {
    @SerializedName("n")
    NO_SELLING("n"),

    @SerializedName("sell")
    SELLING("sell");

    final String value;

    SaleState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
