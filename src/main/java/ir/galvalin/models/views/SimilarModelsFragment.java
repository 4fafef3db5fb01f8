package ir.galvalin.models.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.models.models.SimilarModelsModel;
import ir.galvalin.models.presenters.IModelsPresenter;
import ir.galvalin.models.presenters.SimilarModelsPresenter;

/**
 * Similar-models list with fixed string resources for the title and hint.
 */
public final class SimilarModelsFragment extends BaseModelsFragment {
    @BindString(R.string.similar_models)
    String similarModels;

    @BindString(R.string.similar_models_hint)
    String similarModelsHint;

    public static SimilarModelsFragment getInstance(String modelUri) {
        SimilarModelsFragment fragment = new SimilarModelsFragment();
        // The URI is set directly on the field, not saved in arguments. It is the filter used by
        // the presenter.
        fragment.ownerUri = modelUri;

        return fragment;
    }

    @Override
    public IModelsPresenter createPresenter() {
        // Pages hold 10 models.
        return new SimilarModelsPresenter(this, new SimilarModelsModel(), 10);
    }

    @Override
    protected String getHint() {
        return similarModelsHint;
    }

    @Override
    protected String getTitle() {
        return similarModels;
    }
}
