/*
 * Fragment listing bikes for sale of a single model, created through getInstance with the model
 * uri. The uri is kept both in a field and in the fragment arguments. getModelUri falls back to
 * the arguments when the field is null, and the presenter reads the uri there for each request.
 * The fragment wires a ModelSaleBikesPresenter to a ModelSaleBikesModel with the default page
 * size, and the back button routes through the presenter to close.
 */
package ir.galvalin.bike.sale.views;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.app.Const;
import ir.galvalin.bike.sale.models.ModelSaleBikesModel;
import ir.galvalin.bike.sale.presenters.IModelSaleBikesPresenter;
import ir.galvalin.bike.sale.presenters.ModelSaleBikesPresenter;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.utils.StringUtils;

public final class ModelSaleBikesFragment extends BaseSaleBikesFragment<IModelSaleBikesPresenter> implements IModelSaleBikesView {

    /**
     * Key under which getInstance stores the uri and getModelUri reads it back.
     */
    private static final String ARG_MODEL_URI = "model_uri";

    @BindView(R.id.toolbar) View toolbar;

    /**
     * Set through getInstance and read back from the fragment arguments after the fragment is recreated.
     */
    private String modelUri;

    @OnClick(R.id.back)
    protected void onBackClick() {
        getPresenter().onBackClick();
    }

    public static ModelSaleBikesFragment getInstance(String modelUri) {
        ModelSaleBikesFragment modelSaleBikesFragment = new ModelSaleBikesFragment();
        modelSaleBikesFragment.modelUri = modelUri;
        Bundle args = new Bundle();
        args.putString(ARG_MODEL_URI, modelUri);
        modelSaleBikesFragment.setArguments(args);
        return modelSaleBikesFragment;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    public String getModelUri() {
        // Only a null field triggers the lookup, so after recreation the uri is restored from the
        // arguments once and then cached.
        if (modelUri == null && getArguments() != null) {
            modelUri = getArguments().getString(ARG_MODEL_URI);
        }
        return modelUri;
    }

    @Override
    public IModelSaleBikesPresenter createPresenter() {
        return new ModelSaleBikesPresenter(this, new ModelSaleBikesModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public String getUniqueTag() {
        // Appends a unique string so that no two instances share a tag.
        return this.getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_model_sale_bikes;
    }

    @Override
    public void switchMode() {

    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }
}
