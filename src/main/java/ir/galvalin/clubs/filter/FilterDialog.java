/*
 * Dialog that lists the club filter choices and hands the tapped one back to the fragment that
 * opened it. setFilterTypes must be called before the view is set up, since setupView hands that
 * list straight to the adapter. The chosen id travels as an Intent extra to the target fragment's
 * onActivityResult, and the dialog then closes.
 */
package ir.galvalin.clubs.filter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.BaseDialogFragment;

import java.util.List;

public class FilterDialog extends BaseDialogFragment implements FilterAdapter.IEventListener
{
	public static final String CHOOSE_CLUB_FILTER_ID_CODE = "CHOOSE_CLUB_FILTER_ID_CODE";

	public static final int CHOOSE_CLUB_FILTER_REQUEST_CODE = 301;

	private List<FilterType> filterTypes;

	@BindView(R.id.list)
	protected RecyclerView list;

	@Override
	protected int getLayoutId()
	{
		return R.layout.dialog_choose_filter;
	}

	@Override
	protected void setupView()
	{
		FilterAdapter adapter = new FilterAdapter(filterTypes, this);

		list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
		list.setAdapter(adapter);

	}

	@Override
	public void onItemClick(FilterType filterType)
	{
		Intent intent = new Intent();
		intent.putExtra(CHOOSE_CLUB_FILTER_ID_CODE, filterType.getId());
		// The result goes straight to the target and request code the caller registered with
		// setTargetFragment.
		getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, intent);
		dismiss();
	}

	public void setFilterTypes(List<FilterType> filterTypes)
	{
		this.filterTypes = filterTypes;
	}
}
