/*
 * After the base binding runs, loads the confirm title and the change label from the source view's
 * resources into the dialog, so getMessage and getNo have text to return.
 */
package ir.galvalin.profile.create.views;

import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;
import ir.galvalin.dialogs.BaseYesNoDialog_ViewBinding;

public class CityConfirmDialog_ViewBinding extends BaseYesNoDialog_ViewBinding {

    public CityConfirmDialog_ViewBinding(final CityConfirmDialog target, View source) {
        super(target, source);
        Resources resources = source.getContext().getResources();
        target.title = resources.getString(R.string.confirm_city);
        target.no = resources.getString(R.string.change);
    }
}
