/*
 * Models list filtered to models similar to one model. The factory stores that model's URI,
 * onCreate restores it from the arguments, and the presenter turns it into a model_id filter.
 * Title and hint come from string resources bound into the fields.
 */
package ir.galvalin.models.views;

import android.os.Bundle;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.app.Const;
import ir.galvalin.models.models.SimilarModelsModel;
import ir.galvalin.models.presenters.IModelsPresenter;
import ir.galvalin.models.presenters.SimilarModelsPresenter;

public final class SimilarModelsFragment extends BaseModelsFragment {
    @BindString(R.string.similar_models)
    String similarModels;

    @BindString(R.string.similar_models_hint)
    String similarModelsHint;

    /**
     * Argument key for the model URI; onCreate reads it back under the same key.
     */
    private static final String ARG_MODEL_URI = "model_uri";

    public static SimilarModelsFragment getInstance(String modelUri) {
        SimilarModelsFragment fragment = new SimilarModelsFragment();
        // The URI goes into the field and into the arguments, which survive recreation. It is the
        // filter used by the presenter.
        fragment.ownerUri = modelUri;
        Bundle args = new Bundle();
        args.putString(ARG_MODEL_URI, modelUri);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so ownerUri is set when the base lifecycle
        // continues, even after the system recreates the fragment with only its arguments.
        if (getArguments() != null)
            ownerUri = getArguments().getString(ARG_MODEL_URI);
        super.onCreate(savedInstanceState);
    }

    @Override
    public IModelsPresenter createPresenter() {
        return new SimilarModelsPresenter(this, new SimilarModelsModel(), Const.DEFAULT_COUNT);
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
