/*
 * Holds one sort option: a server name, a display name and a client name, none of which change,
 * plus a mutable checked flag that starts false and is set by SortTypeAdapter when a row is
 * tapped.
 */
package ir.galvalin.dialogs.sort;

public class SortType {
    private final String serverName;
    private final String sortName;
    private final String clientName;
    private boolean isChecked;

    public SortType(String serverName, String sortName, String clientName) {
        this.serverName = serverName;
        this.sortName = sortName;
        this.clientName = clientName;
        isChecked = false;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSortName() {
        return sortName;
    }

    public String getClientName() {
        return clientName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
