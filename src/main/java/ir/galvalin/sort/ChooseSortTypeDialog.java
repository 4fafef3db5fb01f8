/*
 * Dialog that lists the sort options handed to it and returns the tapped one to the fragment that
 * opened it. setupView builds a SortTypeAdapter over the stored list and registers this dialog as
 * its click listener. onSortClick puts the chosen id and direction under the two extra keys, calls
 * the target fragment's onActivityResult with the target request code and result code 0, then
 * closes the dialog.
 */
package ir.galvalin.sort;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChooseSortTypeDialog extends BaseDialogFragment implements SortTypeAdapter.SortClickListener {

    public static final String CHOOSE_SORT_ID_CODE = "CHOOSE_SORT_ID_CODE";
    public static final String CHOOSE_SORT_DIRECTION_CODE = "CHOOSE_SORT_DIRECTION_CODE";
    public static final int CHOOSE_SORT_DIALOG_REQUEST_CODE = 301;

    private List<SortType> sortTypes;

    @BindView(R.id.list)
    protected RecyclerView list;

    @Override
    public void setupView() {
        // setSortTypes must be called before the view is set up. Otherwise the adapter gets an empty
        // list.
        if (sortTypes == null) {
            // An empty list makes the dialog show no rows instead of failing.
            sortTypes = new ArrayList<>();
        }
        SortTypeAdapter sortTypeAdapter = new SortTypeAdapter(sortTypes);
        sortTypeAdapter.setSortClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(sortTypeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_topic_sort;
    }

    public void setSortTypes(List<SortType> sortTypes) {
        this.sortTypes = sortTypes;
    }

    @Override
    public void onSortClick(SortType sortType) {
        Intent intent = new Intent();
        intent.putExtra(CHOOSE_SORT_ID_CODE, sortType.getId());
        intent.putExtra(CHOOSE_SORT_DIRECTION_CODE, sortType.getDirection());
        // A target fragment must be set before any tap, otherwise getTargetFragment returns null
        // here.
        getTargetFragment().onActivityResult(getTargetRequestCode(), 0, intent);
        dismiss();
    }
}
