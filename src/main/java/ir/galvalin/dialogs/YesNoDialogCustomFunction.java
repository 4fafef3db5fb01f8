/*
 * Works like a yes/no confirmation with a title message, but the yes action is a
 * View.OnClickListener. Yes runs it, if present, and then dismisses, while no only dismisses.
 */
package ir.galvalin.dialogs;

import android.os.Bundle;
import android.view.View;

public  class YesNoDialogCustomFunction extends BaseYesNoDialog {
    protected String title;

    private View.OnClickListener iYesClickListener;

    /**
     * Only the title goes into the arguments, so a recreated instance loses the listener.
     */
    public static YesNoDialogCustomFunction getInstance(String title, View.OnClickListener iYesClickListener) {
        YesNoDialogCustomFunction instance = new YesNoDialogCustomFunction();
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
        if (iYesClickListener != null)
            iYesClickListener.onClick(null);
        dismiss();
    }

    @Override
    protected String getMessage() {
        // The arguments are read only when the field is empty, as after recreation.
        if (title == null && getArguments() != null)
            title = getArguments().getString("title");
        return title;
    }
}
