/*
 * Map fragment that shows clusters for one entity, identified by a prefix and an optional uri. The
 * factory methods store both values in fields and in the argument bundle. The getters fall back to
 * the bundle when the fields are null, as they are after the framework recreates the fragment from
 * its arguments alone. The presenter reads these getters to build its requests.
 */
package ir.galvalin.map.entity_map.views;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.map.base.views.BaseMapFragment;
import ir.galvalin.map.entity_map.models.EntityMapModel;
import ir.galvalin.map.entity_map.presenters.EntityMapPresenter;
import ir.galvalin.map.entity_map.presenters.IEntityMapPresenter;

public final class EntityMapFragment extends BaseMapFragment<IEntityMapPresenter> implements IEntityMapView {
    @BindView(R.id.toolbar)
    View toolbar;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_map_entity;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    /**
     * Passes an empty uri, so getEntityUri returns an empty string rather than null.
     */
    public static EntityMapFragment getInstance(String entityPrefix) {
        return getInstance(entityPrefix, "");
    }

    /**
     * Prefix and uri are held in fields of this instance and in the fragment arguments.
     */
    public static EntityMapFragment getInstance(String entityPrefix, String entityUri) {
        EntityMapFragment fragment = new EntityMapFragment();
        fragment.entityPrefix = entityPrefix;
        fragment.entityUri = entityUri;
        Bundle args = new Bundle();
        args.putString(ARG_ENTITY_PREFIX, entityPrefix);
        args.putString(ARG_ENTITY_URI, entityUri);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_ENTITY_PREFIX = "entity_prefix";

    private static final String ARG_ENTITY_URI = "entity_uri";

    private String entityPrefix;

    private String entityUri;

    @Override
    public IEntityMapPresenter createPresenter() {
        // Each call builds a new presenter, wired to this view and a fresh model.
        return new EntityMapPresenter(this, new EntityMapModel());
    }

    @Override
    public String getEntityPrefix() {
        // Reads the prefix from the arguments once and caches it; it stays null if the bundle
        // lacks the key.
        if (entityPrefix == null && getArguments() != null) {
            entityPrefix = getArguments().getString(ARG_ENTITY_PREFIX);
        }
        return entityPrefix;
    }

    @Override
    public String getEntityUri() {
        // Same lazy restore as the prefix; a uri saved as an empty string comes back as an empty
        // string.
        if (entityUri == null && getArguments() != null) {
            entityUri = getArguments().getString(ARG_ENTITY_URI);
        }
        return entityUri;
    }
}
