package ir.galvalin.models.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.models.models.TypeModelsModel;
import ir.galvalin.models.presenters.IModelsPresenter;
import ir.galvalin.models.presenters.TypeModelsPresenter;

/**
 * Models of one type. The title is fixed and the hint includes the owner's name.
 */
public final class TypeModelsFragment extends BaseModelsFragment {
    @BindString(R.string.model_row)
    String modelRow;

    private String ownerName;

    public static TypeModelsFragment getInstance(String typeUri, String typeName) {
        TypeModelsFragment fragment = new TypeModelsFragment();
        // Both values go straight into fields, so instances made any other way have no owner.
        fragment.ownerUri = typeUri;
        fragment.ownerName = typeName;

        return fragment;
    }

    @Override
    public IModelsPresenter createPresenter() {
        // Pages hold 10 models.
        return new TypeModelsPresenter(this, new TypeModelsModel(), 10);
    }

    @Override
    protected String getHint() {
        // The owner name is formatted into the hint string.
        return getString(R.string.owner_models_hint, ownerName);
    }

    @Override
    protected String getTitle() {
        return modelRow;
    }
}
