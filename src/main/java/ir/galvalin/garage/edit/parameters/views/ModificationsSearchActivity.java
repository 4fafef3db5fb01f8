/*
 * Model selection screen that lists the modifications of a single model. The base search activity
 * supplies the search behaviour; this class adds the hint text, the model URI read from its launch
 * intent, and a ModificationsSearchPresenter that requests DOUBLE_DEFAULT_COUNT items.
 */
package ir.galvalin.garage.edit.parameters.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.garage.edit.parameters.models.ModelsSearchResponse;
import ir.galvalin.garage.edit.parameters.models.ModificationsSearchModel;
import ir.galvalin.garage.edit.parameters.presenters.IModificationsSearchPresenter;
import ir.galvalin.garage.edit.parameters.presenters.ModificationsSearchPresenter;

public class ModificationsSearchActivity extends BaseSearchParametersActivity<Model, ModelsResponse, ModelsSearchResponse, IModificationsSearchPresenter> implements IModificationsSearchView
{
	@BindString(R.string.select_version)
	protected String selectModification;
	
	@Override
	public String getHint ()
	{
		return selectModification;
	}
	
	@Override
	public String getModelUri ()
	{
		// Returns null if the launching intent carried no MODEL_URI extra.
		// EditGaragePresenter.onModificationClick passes a modelUri that is still null when no
		// model has been chosen.
		return getIntent().getStringExtra("MODEL_URI");
	}
	
	@Override
	public IModificationsSearchPresenter createPresenter ()
	{
		return new ModificationsSearchPresenter(this, new ModificationsSearchModel(), Const.DOUBLE_DEFAULT_COUNT);
	}
}
