/*
 * Filter screen with three rows for models, types and vendors, each opening a search screen
 * through the presenter. The Filter passed in the intent under "FILTER" is kept in a static field
 * so the search screens can read it through getStaticFilter. Each row's hint lists the names that
 * row currently holds and is refreshed on every resume. The screen ends either by dropping the
 * filter or by returning it as a result.
 */
package ir.galvalin.feed.topics.filter.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.filter.models.TopicFilterModel;
import ir.galvalin.feed.topics.filter.presenters.ITopicFilterPresenter;
import ir.galvalin.feed.topics.filter.presenters.TopicFilterPresenter;
import ir.galvalin.feed.topics.filter.search.views.ModelsFilterSearchActivity;
import ir.galvalin.feed.topics.filter.search.views.TypesFilterActivity;
import ir.galvalin.feed.topics.filter.search.views.VendorsFilterSearchActivity;
import ir.galvalin.feed.topics.presenters.ITopicsPresenter;
import ir.galvalin.filter.IFilter;
import ir.galvalin.filter.views.BaseFilterActivity;
import ir.galvalin.ui.custom.FilterLayout;

public class TopicFilterActivity extends BaseFilterActivity<Object, ITopicFilterPresenter> implements ITopicFilterView {
    /**
     * Joins names for display: ["A", "B"] becomes "A, B", and an empty list gives an empty hint.
     */
    private static final String NAMES_DELIMITER = ", ";

    @BindView(R.id.by_models)
    protected FilterLayout byModelsLayout;

    @BindView(R.id.by_types)
    protected FilterLayout byTypesLayout;

    @BindView(R.id.by_vendors)
    protected FilterLayout byVendorsLayout;

    /**
     * Shared across instances and with other activities; it holds a value only between onCreate
     * and close or closeWithResult.
     */
    private static Filter filter = null;

    @OnClick(R.id.by_models)
    public void onByBikesClick() {
        getPresenter().onByModelsClick();
    }

    @OnClick(R.id.by_vendors)
    public void onByVendorClick() {
        getPresenter().onByVendorsClick();
    }

    @OnClick(R.id.by_types)
    public void onByCategoryClick() {
        getPresenter().onByTypesClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any filter left by an earlier instance; without the extra, filter becomes null,
        // and the clear buttons and updateFilters then throw.
        filter = (Filter) getIntent().getSerializableExtra("FILTER");

        // Each FilterLayout contains its own clear_filter view. Its hint is blanked at once
        // instead of waiting for the next updateFilters.
        byModelsLayout.findViewById(R.id.clear_filter).setOnClickListener(view -> {
            byModelsLayout.setHint("");
            filter.clearModelsFilter();
        });

        byVendorsLayout.findViewById(R.id.clear_filter).setOnClickListener(view -> {
            byVendorsLayout.setHint("");
            filter.clearVendorsFilter();
        });

        byTypesLayout.findViewById(R.id.clear_filter).setOnClickListener(view -> {
            byTypesLayout.setHint("");
            filter.clearTypesFilter();
        });
    }

    public static Filter getStaticFilter(){
        return filter;
    }

    @Override
    public IFilter getFilter() {
        return filter;
    }

    @Override
    public ITopicFilterPresenter createPresenter() {
        return new TopicFilterPresenter(this, new TopicFilterModel());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic_filter;
    }

    @Override
    public void showVendorsFilterSearchActivity() {
        startActivity(new Intent(this, VendorsFilterSearchActivity.class));
    }

    @Override
    public void showModelsFilterSearchActivity() {
        startActivity(new Intent(this, ModelsFilterSearchActivity.class));
    }

    @Override
    public void showTypesFilterSearchActivity() {
        startActivity(new Intent(this, TypesFilterActivity.class));
    }

    @Override
    public void updateFilters() {
        byModelsLayout.setHint(TextUtils.join(NAMES_DELIMITER, filter.loadSearchFilterModelNames()));
        byVendorsLayout.setHint(TextUtils.join(NAMES_DELIMITER, filter.loadSearchFilterVendorNames()));
        byTypesLayout.setHint(TextUtils.join(NAMES_DELIMITER, filter.loadSearchFilterTypeNames()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after returning from a search screen, so changes made there show up in the hints.
        updateFilters();
    }

    @Override
    public void close() {
        // After this, getStaticFilter returns null until another instance is created.
        filter = null;
        finish();
    }

    @Override
    public void closeWithResult() {
        Intent intent = new Intent();
        // The filter must go into the result intent before the static field is cleared below.
        intent.putExtra("FILTER", filter);
        setResult(ITopicsPresenter.FILTER_CHANGED, intent);
        filter = null;
        finish();
    }
}
