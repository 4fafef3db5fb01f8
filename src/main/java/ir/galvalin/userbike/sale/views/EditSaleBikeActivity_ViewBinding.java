/*
 * Adds the edit screen's title to the base sale bindings, reading it from the source view's
 * resources at bind time so getToolbarTitle can return it.
 */
package ir.galvalin.userbike.sale.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public class EditSaleBikeActivity_ViewBinding extends BaseSaleBikeActivity_ViewBinding {

    public EditSaleBikeActivity_ViewBinding(EditSaleBikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditSaleBikeActivity_ViewBinding(EditSaleBikeActivity target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.title = res.getString(R.string.sale_bike_edit_title);
    }
}
