/*
 * List response of plain strings read from the links key and returned by getItems.
 */
package ir.galvalin.api.entities.responses;

import java.util.ArrayList;

public class InstructionsResponse extends BaseListResponse<String> {
    private ArrayList<String> links;

    @Override
    public ArrayList<String> getItems() {
        return links;
    }
}
