/*
 * Holds a message count together with a user id. The user id is read from the JSON key "user_id".
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public class CountMessagesInDialog {

    private int count;
    @SerializedName( "user_id" )
    private String userId;

    public int getCount() {
        return count;
    }

    public String getUserId() {
        return userId;
    }
}
