/*
 * Yes/no confirmation for leaving a club, which carries the club and its place in the main and
 * nested feed lists so the yes handler can read them back from the dialog.
 */
package ir.galvalin.feed.feed.views;

import ir.galvalin.api.entities.Club;
import ir.galvalin.dialogs.YesNoDialog;

public class ConfirmLeaveClubDialog extends YesNoDialog {

    private Club club;
    /**
     * Index of the feed row holding the nested list; nestedListPosition is the club's index inside
     * that list. Both stay 0 until set.
     */
    private int mainListPosition;
    private int nestedListPosition;

    public ConfirmLeaveClubDialog() {
    }

    /**
     * Only title and listener are set here; the club and both positions must be set with the
     * setters before the yes handler reads them.
     */
    public static ConfirmLeaveClubDialog getInstance(String title, IYesClickListener iYesClickListener) {
        ConfirmLeaveClubDialog confirmDeleteClubDialogFragment = new ConfirmLeaveClubDialog();
        confirmDeleteClubDialogFragment.title = title;
        confirmDeleteClubDialogFragment.iYesClickListener = iYesClickListener;
        return confirmDeleteClubDialogFragment;
    }

    public Club getClub() {
        return club;
    }

    public int getMainListPosition() {
        return mainListPosition;
    }

    public int getNestedListPosition() {
        return nestedListPosition;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public void setMainListPosition(int mainListPosition) {
        this.mainListPosition = mainListPosition;
    }

    public void setNestedListPosition(int nestedListPosition) {
        this.nestedListPosition = nestedListPosition;
    }
}
