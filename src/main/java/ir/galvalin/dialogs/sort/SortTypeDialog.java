/*
 * Dialog that lists sort types through a SortTypeAdapter. When a type is tapped, it sends that
 * type's server and client names to the target fragment's onActivityResult and then closes.
 */
package ir.galvalin.dialogs.sort;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.BaseDialogFragment;

import java.util.ArrayList;

public class SortTypeDialog extends BaseDialogFragment implements SortTypeAdapter.SortClickListener {

    @BindView(R.id.list)
    protected RecyclerView list;

    private SortTypeAdapter adapter;

    /**
     * The adapter is kept only in a field, not in the fragment arguments. A dialog created any
     * other way gets an empty list in setupView.
     */
    public static SortTypeDialog getInstance(SortTypeAdapter adapter) {
        SortTypeDialog sort = new SortTypeDialog();
        sort.adapter = adapter;
        return sort;
    }

    @Override
    public void setupView() {
        if (adapter == null) {
            adapter = new SortTypeAdapter(new ArrayList<>());
        }
        adapter.setSortClickListener(this);

        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void onSortClick(SortType sortType) {
        Intent intent = new Intent();
        intent.putExtra(ISortView.CHOOSE_SORT_MODEL_SERVER_NAME, sortType.getServerName());
        intent.putExtra(ISortView.CHOOSE_SORT_MODEL_CLIENT_NAME, sortType.getClientName());

        // A target fragment must have been set, for example with setTargetFragment, before a tap.
        // The result code is CHOOSE_SORT_RESULT_CODE, and the request code is the one given
        // together with the target.
        getTargetFragment().onActivityResult(getTargetRequestCode(), ISortView.CHOOSE_SORT_RESULT_CODE, intent);
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_topic_sort;
    }
}
