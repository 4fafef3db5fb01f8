/*
 * Adds the create screen's title to the base sale bindings, reading the string from the source
 * view's resources when binding.
 */
package ir.galvalin.userbike.sale.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public class CreateSaleBikeActivity_ViewBinding extends BaseSaleBikeActivity_ViewBinding {

    public CreateSaleBikeActivity_ViewBinding(CreateSaleBikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateSaleBikeActivity_ViewBinding(CreateSaleBikeActivity target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Read once at bind time; getToolbarTitle returns this value.
        target.title = res.getString(R.string.sale_bike_create_title);
    }
}
