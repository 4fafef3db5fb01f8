/*
 * Yes/no confirmation for leaving a community, which carries the community and its place in the
 * main and nested feed lists so the yes handler can read them back from the dialog.
 */
package ir.galvalin.feed.feed.views;

import ir.galvalin.api.entities.Community;
import ir.galvalin.dialogs.YesNoDialog;

public class ConfirmLeaveCommunityDialog extends YesNoDialog {

    private Community community;
    /**
     * Index of the feed row holding the nested list; nestedListPosition is the community's index
     * inside that list. Both stay 0 until set.
     */
    private int mainListPosition;
    private int nestedListPosition;

    public ConfirmLeaveCommunityDialog() {
    }

    /**
     * Only title and listener are set here; the community and both positions must be set with the
     * setters before the yes handler reads them.
     */
    public static ConfirmLeaveCommunityDialog getInstance(String title, IYesClickListener iYesClickListener) {
        ConfirmLeaveCommunityDialog confirmDeleteCommunityDialogFragment = new ConfirmLeaveCommunityDialog();
        confirmDeleteCommunityDialogFragment.title = title;
        confirmDeleteCommunityDialogFragment.iYesClickListener = iYesClickListener;
        return confirmDeleteCommunityDialogFragment;
    }

    public Community getCommunity() {
        return community;
    }

    public int getMainListPosition() {
        return mainListPosition;
    }

    public int getNestedListPosition() {
        return nestedListPosition;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public void setMainListPosition(int mainListPosition) {
        this.mainListPosition = mainListPosition;
    }

    public void setNestedListPosition(int nestedListPosition) {
        this.nestedListPosition = nestedListPosition;
    }
}
