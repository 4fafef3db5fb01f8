/*
 * Holds the base entity response for a bike page, plus the bike and liking users that BikeModel
 * sets after its zip; both stay null when no bike came back.
 */
package ir.galvalin.userbike.models;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.bike.base.models.BaseEntityResponse;

import java.util.List;

public class BikeResponse extends BaseEntityResponse {
    private Bike bike;
    private List<User> likeUsers;

    public BikeResponse(TopicsResponse res) {
        super(res);
    }

    public void setBike(Bike bike) {
        this.bike = bike;
    }

    public Bike getBike() {
        return bike;
    }

    public void setLikeUsers(List<User> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public List<User> getLikeUsers() {
        return likeUsers;
    }
}
