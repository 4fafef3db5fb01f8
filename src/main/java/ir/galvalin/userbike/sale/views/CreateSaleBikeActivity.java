/*
 * Create-sale screen: it wires CreateSaleBikePresenter to a new model, shows the create title and,
 * after a successful send, finishes with the edited result code.
 */
package ir.galvalin.userbike.sale.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.userbike.sale.models.CreateSaleBikeModel;
import ir.galvalin.userbike.sale.presenters.CreateSaleBikePresenter;
import ir.galvalin.userbike.sale.presenters.ICreateSaleBikePresenter;

public class CreateSaleBikeActivity extends
        BaseSaleBikeActivity<ICreateSaleBikePresenter> implements ICreateSaleBikeView {

    @BindString(R.string.sale_bike_create_title)
    protected String title;

    @Override
    public ICreateSaleBikePresenter createPresenter() {
        return new CreateSaleBikePresenter(this, new CreateSaleBikeModel());
    }

    @Override
    protected String getToolbarTitle() {
        return title;
    }

    @Override
    public void closeWithResult(Bike bike) {
        // The returned bike is not passed back; the caller receives only the result code.
        setResult(SALE_BIKE_EDITED_RESULT_CODE);
        finish();
    }
}
