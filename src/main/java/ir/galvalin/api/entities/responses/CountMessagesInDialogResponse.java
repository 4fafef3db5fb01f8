/*
 * Wraps the list of per-dialog message count records.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.CountMessagesInDialog;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;

public class CountMessagesInDialogResponse {

    private ArrayList<CountMessagesInDialog> counts;

    public ArrayList<CountMessagesInDialog> getCounts() {
        return counts;
    }

    /**
     * Counts list entries, not the values inside them: three entries give 3. A list that
     * Utils.isNullOrEmpty treats as null or empty gives 0.
     */
    public int getUnreadConversationsCount() {
        return Utils.isNullOrEmpty(counts) ? 0 : counts.size();
    }
}
