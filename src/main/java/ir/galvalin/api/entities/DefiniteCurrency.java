/*
 * Three fixed currencies. SerializedName maps the lower-case JSON strings to the constants, and
 * toString returns the same lower-case code.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public enum DefiniteCurrency {
    @SerializedName( "eur" )
    EUR("eur"),
    @SerializedName( "usd" )
    USD("usd"),
    @SerializedName( "rub" )
    RUB("rub");

    final String value;

    DefiniteCurrency(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
