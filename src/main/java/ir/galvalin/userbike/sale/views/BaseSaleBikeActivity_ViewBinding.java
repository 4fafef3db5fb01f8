/*
 * Binds BaseSaleBikeActivity's currency spinner and price field from a view tree, on top of the
 * upload activity's bindings, and clears them on unbind. The one-argument constructor binds from
 * the window's decor view.
 */
package ir.galvalin.userbike.sale.views;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.upload.views.BaseUploadActivity_ViewBinding;

public class BaseSaleBikeActivity_ViewBinding extends BaseUploadActivity_ViewBinding {
    private BaseSaleBikeActivity target;

    public BaseSaleBikeActivity_ViewBinding(BaseSaleBikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseSaleBikeActivity_ViewBinding(BaseSaleBikeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.currencySpinner = Utils.findRequiredViewAsType(source, R.id.currencySpinner, "field 'currencySpinner'", Spinner.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", EditText.class);
    }

    @Override
    public void unbind() {
        BaseSaleBikeActivity target = this.target;
        // The target reference is nulled before the fields, so a second unbind call throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currencySpinner = null;
        target.priceView = null;

        super.unbind();
    }
}
