/*
 * A yes/no confirmation whose message is a title supplied by the caller. Yes runs the optional
 * listener and then dismisses, while no only dismisses.
 */
package ir.galvalin.dialogs;

import android.os.Bundle;

public class YesNoDialog extends BaseYesNoDialog {
    protected String title;

    protected YesNoDialog.IYesClickListener iYesClickListener;

    /**
     * Only the title is saved in the arguments, and the listener lives in a field, so after
     * recreation yes only dismisses.
     */
    public static YesNoDialog getInstance(String title, YesNoDialog.IYesClickListener iYesClickListener) {
        YesNoDialog instance = new YesNoDialog();
        instance.title = title;
        instance.iYesClickListener = iYesClickListener;
        Bundle args = new Bundle();
        args.putString("title", title);
        instance.setArguments(args);
        return instance;
    }

    protected void onNoClick() {
        dismiss();
    }

    protected void onYesClick() {
        // The listener runs before dismiss.
        if (iYesClickListener != null)
            iYesClickListener.onYesClick();
        dismiss();
    }

    @Override
    protected String getMessage() {
        // The field is used when set, and the arguments fill it on a recreated instance.
        if (title == null && getArguments() != null)
            title = getArguments().getString("title");
        return title;
    }

    public interface IYesClickListener {
        void onYesClick();
    }
}
