/*
 * Shows a model's specifications as a searchable list, with a search row fixed at index 0 and one
 * row per section after it. adjustView builds the adapter with that search row and asks the
 * presenter for data. The presenter is created from the model's specifications and calls back into
 * showData, which replaces every row after the search row. The model survives recreation through a
 * JSON copy in the arguments, and the handler shared with the search row is emptied when the view
 * is destroyed.
 */
package ir.galvalin.specifications.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Specification;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.app.Application;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.specifications.models.SpecificationsModel;
import ir.galvalin.specifications.presenters.ISpecificationsPresenter;
import ir.galvalin.specifications.presenters.SpecificationsPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SearchItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.VerticalItemDecorator;

import java.util.ArrayList;

public class SpecificationsFragment extends BaseMainFragment<ModelsResponse, ISpecificationsPresenter> implements
        ISpecificationsView {

    private SpecificationsAdapter adapter;
    /**
     * Passed to the search row and emptied in onDestroyView, so callbacks still queued on it are
     * dropped once the view is gone.
     */
    private final Handler searchHandler = new Handler();
    protected Model model;
    static final String ARG_MODEL = "model";
    protected @BindView(R.id.list) RecyclerView list;
    protected @BindString(R.string.search_by_characteristics) String searchByCharacteristics;

    /**
     * The model is assigned here and kept, as JSON, in the arguments, so a recreated fragment reads
     * it back. createPresenter and showData both read it, so create the fragment with this factory.
     */
    public static SpecificationsFragment getInstance(Model model) {
        SpecificationsFragment fragment = new SpecificationsFragment();
        fragment.model = model;
        Bundle args = new Bundle();
        args.putString(ARG_MODEL, Application.getGson().toJson(model));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only a fragment recreated by the system lacks the model at this point; it is parsed back
        // from the JSON argument before super.onCreate runs.
        if (model == null && getArguments() != null)
            model = Application.getGson().fromJson(getArguments().getString(ARG_MODEL), Model.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_specifications;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        list.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        ArrayList<IBaseAdapterItem> items = new ArrayList<>();
        // Until showData runs, the search row is the only item, so the list starts with just the
        // search box.
        items.add(new SearchItem(getBaseActivity(), searchByCharacteristics, searchHandler, getPresenter() ));
        adapter = new SpecificationsAdapter(getActivity(), items);
        list.setAdapter(adapter);
        list.addItemDecoration(new VerticalItemDecorator(1));
        getPresenter().getData();
    }

    @Override
    public void onDestroyView() {
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void showData(ArrayList<Specification> items) {
        // Every row after index 0 is replaced. With the search row plus 4 old sections, removed is
        // 4 and rows 1 to 4 are cleared; 6 new sections are then inserted at positions 1 to 6.
        int removed = adapter.getItems().size() - 1;
        adapter.getItems().subList(1, adapter.getItems().size()).clear();
        adapter.notifyItemRangeRemoved(1, removed);
        adapter.getItems().addAll(items);
        adapter.notifyItemRangeInserted(1, items.size());
    }

    @Override
    public SpecificationsAdapter getAdapter() {
        return adapter;
    }

    public void setSearchText(String query) {
        // Throws if the search row has not been bound yet, because the adapter captures its
        // EditText only at that point.
        getAdapter().getSearchEditText().setText(query);
    }

    @Override
    public ISpecificationsPresenter createPresenter() {
        return new SpecificationsPresenter(this, new SpecificationsModel(model.getSpecifications()));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        getMainActivity().showNavigationBottomByAnimation();
    }

}
