/*
 * Bike comments response that adds nothing to BaseCommentsExtendedResponse, which gives the bike
 * model and presenter a type of their own.
 */
package ir.galvalin.userbike.comments.models;

import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.comments.models.BaseCommentsExtendedResponse;

public class BikeCommentsResponse extends BaseCommentsExtendedResponse {
    public BikeCommentsResponse(CommentsResponse data) {
        super(data);
    }
}
