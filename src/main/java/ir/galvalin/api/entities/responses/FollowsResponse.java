/*
 * Page of follows whose getItems returns the follows list read from the payload.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Follow;

import java.util.ArrayList;

public class FollowsResponse extends BaseListResponse<Follow> {
    private ArrayList<Follow> follows;

    @Override
    public ArrayList<Follow> getItems() {
        return follows;
    }
}
