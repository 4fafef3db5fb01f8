/*
 * Page of complaints read from the complaints key into a field named items, which getItems
 * returns.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Complaint;

import java.util.ArrayList;

public class ComplaintResponse extends BaseListResponse<Complaint> {
    @SerializedName("complaints")
    private ArrayList<Complaint> items;

    @Override
    public ArrayList<Complaint> getItems() {
        return items;
    }
}
