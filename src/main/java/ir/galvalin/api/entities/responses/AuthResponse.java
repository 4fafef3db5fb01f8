/*
 * Holds an authentication reply: an access token, a new-user flag kept as a string, and a list of
 * users, where the first user is taken as the current one.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.User;

import java.util.ArrayList;

public class AuthResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("is_new_user")
    private String isNewUser;

    private ArrayList<User> users;

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isNewUser() {
        // Only "y", in either case, counts as true; null or any other text gives false.
        return "y".equalsIgnoreCase(isNewUser);
    }

    public boolean doesUserHasEmail() {
        // Needs a current user with a non-empty email; when there are no users it returns false.
        return ((getCurrentUser() != null) && !getCurrentUser().getEmail().isEmpty());
    }

    public User getCurrentUser() {
        // A null list and an empty list both give null instead of throwing.
        if (this.users == null || this.users.isEmpty()) return null;
        return users.get(0);
    }
}
