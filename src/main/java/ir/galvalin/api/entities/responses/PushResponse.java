/*
 * Reads the enable key into a String status field, which getStatus returns.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

public class PushResponse {
    @SerializedName("enable")
    private String status;

    public String getStatus() {
        return status;
    }
}
