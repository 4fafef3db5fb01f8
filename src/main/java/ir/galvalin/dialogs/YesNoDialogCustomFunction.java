package ir.galvalin.dialogs;

import android.view.View;

/**
 * Same flow as YesNoDialog, but the yes action is a View.OnClickListener.
 */
public  class YesNoDialogCustomFunction extends BaseYesNoDialog {
    protected String title;

    private View.OnClickListener iYesClickListener;

    public static YesNoDialogCustomFunction getInstance(String title, View.OnClickListener iYesClickListener) {
        YesNoDialogCustomFunction instance = new YesNoDialogCustomFunction();
        instance.title = title;
        instance.iYesClickListener = iYesClickListener;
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
        return title;
    }
}
