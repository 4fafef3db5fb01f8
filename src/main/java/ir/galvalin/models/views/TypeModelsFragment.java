/*
 * Models list for one bike type. The factory keeps the type's URI and name, onCreate restores both
 * from the arguments, and the presenter filters by the URI as type_ids. The hint names the type
 * through a formatted string, while the title is a fixed resource.
 */
package ir.galvalin.models.views;

import android.os.Bundle;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.app.Const;
import ir.galvalin.models.models.TypeModelsModel;
import ir.galvalin.models.presenters.IModelsPresenter;
import ir.galvalin.models.presenters.TypeModelsPresenter;

public final class TypeModelsFragment extends BaseModelsFragment {
    @BindString(R.string.model_row)
    String modelRow;

    private static final String ARG_TYPE_URI = "type_uri";
    private static final String ARG_TYPE_NAME = "type_name";

    /**
     * Used only for the hint; restored from the arguments in onCreate alongside ownerUri.
     */
    private String ownerName;

    public static TypeModelsFragment getInstance(String typeUri, String typeName) {
        TypeModelsFragment fragment = new TypeModelsFragment();
        // Both values go into fields and into the arguments, which survive recreation.
        fragment.ownerUri = typeUri;
        fragment.ownerName = typeName;
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_URI, typeUri);
        args.putString(ARG_TYPE_NAME, typeName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments leave both fields as they were, which for a recreated instance means
        // null.
        if (args != null) {
            ownerUri = args.getString(ARG_TYPE_URI);
            ownerName = args.getString(ARG_TYPE_NAME);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public IModelsPresenter createPresenter() {
        return new TypeModelsPresenter(this, new TypeModelsModel(), Const.DEFAULT_COUNT);
    }

    @Override
    protected String getHint() {
        // owner_models_hint is formatted with the type name, so a type named "City" appears
        // wherever the resource places its argument.
        return getString(R.string.owner_models_hint, ownerName);
    }

    @Override
    protected String getTitle() {
        return modelRow;
    }
}
