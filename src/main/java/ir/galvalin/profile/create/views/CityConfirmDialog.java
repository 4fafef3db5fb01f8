/*
 * Yes/no dialog asking the user to confirm a city: it keeps the Geo given to getInstance, shows
 * the confirm title followed by the city name, and returns that Geo from getCity so a listener can
 * read it after a click.
 */
package ir.galvalin.profile.create.views;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.dialogs.BaseYesNoDialog;

public class CityConfirmDialog extends BaseYesNoDialog {

    @BindString(R.string.confirm_city)
    protected String title;

    @BindString(R.string.change)
    protected String no;

    private Geo city;

    public Geo getCity() {
        return city;
    }

    public static CityConfirmDialog getInstance(Geo city) {
        CityConfirmDialog instance = new CityConfirmDialog();
        instance.city = city;
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = super.onCreateDialog(savedInstanceState);
        // Touching outside does not close it, so one of the two buttons must be chosen.
        result.setCanceledOnTouchOutside(false);
        return result;
    }

    @Override
    protected String getMessage() {
        if (city == null || city.getName() == null) {
            return title;
        }
        return title + " " + city.getName();
    }

    @Override
    protected String getNo() {
        return no;
    }
}
