/*
 * Model search screen: it reads the vendor URI from its launch intent and supplies the
 * model-selection string as its hint. It creates a ModelsSearchPresenter with a ModelsSearchModel
 * and a DOUBLE_DEFAULT_COUNT page size.
 */
package ir.galvalin.garage.edit.parameters.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.garage.edit.parameters.models.ModelsSearchModel;
import ir.galvalin.garage.edit.parameters.models.ModelsSearchResponse;
import ir.galvalin.garage.edit.parameters.presenters.IModelsSearchPresenter;
import ir.galvalin.garage.edit.parameters.presenters.ModelsSearchPresenter;

public class ModelsSearchActivity
        extends BaseSearchParametersActivity<Model, ModelsResponse, ModelsSearchResponse, IModelsSearchPresenter>
        implements IModelsSearchView {
    @BindString(R.string.topic_select_model)
    protected String selectModel;

    @Override
    public String getVendorUri() {
        // Returns null when the launch intent lacks this extra.
        return getIntent().getStringExtra(IModelsSearchView.VENDOR_URI);
    }

    @Override
    public String getHint() {
        return selectModel;
    }

    @Override
    public IModelsSearchPresenter createPresenter() {
        // The presenter keeps a reference to this activity, which it reads the vendor URI from on
        // every request.
        return new ModelsSearchPresenter(this, new ModelsSearchModel(), Const.DOUBLE_DEFAULT_COUNT);
    }
}
