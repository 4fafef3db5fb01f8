/*
 * Pairs the club being posted to with the signed-in user, so the topic screen can get both avatars
 * from one result.
 */
package ir.galvalin.topic.create.club.models;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.User;

public class ClubTopicAvatarsResponse {

    private final Club club;
    private final User currentUser;

    public ClubTopicAvatarsResponse(Club club, User currentUser) {
        this.club = club;
        this.currentUser = currentUser;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public Club getClub() {
        return club;
    }
}
