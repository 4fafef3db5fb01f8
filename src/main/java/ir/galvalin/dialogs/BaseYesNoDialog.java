/*
 * Two-button confirmation dialog: a subclass supplies the message, and setupView fills the title
 * and both button labels, which default to bound string resources. Either button notifies the
 * optional listener first and then dismisses the dialog.
 */
package ir.galvalin.dialogs;

import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;

import java.io.Serializable;

abstract public class BaseYesNoDialog extends BaseDialogFragment implements Serializable {

    /**
     * Set only through setEventsListener; when it is null, either button just closes the dialog.
     */
    private IEventsListener eventsListener;

    @BindView(R.id.title)
    protected TextView title;

    @BindView(R.id.yes)
    protected TextView yesView;

    @BindView(R.id.no)
    protected TextView noView;

    @BindString(R.string.yes)
    protected String yes;

    @BindString(R.string.no)
    protected String no;

    abstract protected String getMessage();

    @OnClick(R.id.yes)
    protected void yesClick() {
        onYesClick();
    }

    @OnClick(R.id.no)
    protected void noClick() {
        onNoClick();
    }

    public void setEventsListener(IEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public void setupView() {
        this.title.setText(getMessage());
        this.yesView.setText(getYes());
        this.noView.setText(getNo());
    }

    /**
     * The listener is called before dismiss, so its callback runs before the dismissal is
     * requested.
     */
    protected void onNoClick() {
        if (eventsListener != null) {
            eventsListener.onNoClick();
        }
        BaseYesNoDialog.this.dismiss();
    }

    protected void onYesClick() {
        if (eventsListener != null) {
            eventsListener.onYesClick();
        }
        BaseYesNoDialog.this.dismiss();
    }

    /**
     * Subclasses may override getYes and getNo to relabel the buttons; by default these return the
     * bound resource strings.
     */
    protected String getYes() {
        return yes;
    }

    protected String getNo() {
        return no;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_yes_no;
    }

    public interface IEventsListener {
        void onYesClick();

        void onNoClick();

    }
}
