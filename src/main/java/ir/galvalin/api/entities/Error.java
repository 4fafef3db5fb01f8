/*
 * An API error as parsed from JSON: a numeric code, a name read from the "str" key, and details.
 * toString gives a short code-and-name form. toDetailedString adds a prefix and puts details on a
 * tab-indented second line.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public class Error {

    private Integer code;
    @SerializedName( "str" )
    private String name;
    private String details;

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "code = " + code + " " + name;
    }

    public String toDetailedString() {
        // Null fields are printed as "null" by string concatenation. For example, code 5 with no
        // name gives name = "null".
        return ("bike.net api error: code= " + code + "; name = \"" + name + "\"\n\t" + details);
    }
}
