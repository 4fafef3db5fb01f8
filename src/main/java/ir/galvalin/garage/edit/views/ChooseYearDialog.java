/*
 * Dialog offering a scrolling list of years for either the start (FROM) or the end (TO) of a
 * range, rebuilt from its arguments each time the view is set up. getInstance stores the boundary,
 * the selected year and the type both in fields and in the argument bundle. setupView reads the
 * bundle back, builds the year list, sizes the dialog to five rows and scrolls to the selected
 * year. Clicks go straight from the adapter to the listener passed to getInstance.
 */
package ir.galvalin.garage.edit.views;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.BaseDialogFragment;
import ir.galvalin.utils.DateUtils;

import java.util.ArrayList;

public class ChooseYearDialog extends BaseDialogFragment {

    /**
     * Marker year meaning 'now': as a FROM boundary it stands for the current calendar year, and a
     * TO list ends with an entry holding it.
     */
    public static final int CURRENT_TIME = -1;
    private static final int MINIMUM_YEAR = 1900;
    private static final int VISIBLE_ITEMS_COUNT = 5;
    private static final String ARG_BOUNDARY_YEAR = "boundary_year";
    private static final String ARG_CURRENT_YEAR = "current_year";
    private static final String ARG_TYPE = "type";

    @BindView(R.id.root)
    protected View root;

    @BindView(R.id.list)
    protected RecyclerView list;

    private int boundaryYear;
    private int currentYear;

    @BindDimen(R.dimen.year_item_height)
    protected int yearItemHeight;

    /**
     * Unlike the other values, the listener is not put in the bundle, so it is set only on an
     * instance made by getInstance.
     */
    private ChooseYearAdapter.YearClickListener yearClickListener;

    private ChooseYearDialog.YearDialogType type;


    public static ChooseYearDialog getInstance(int boundaryYear, int currentYear, ChooseYearDialog.YearDialogType type,
                                               ChooseYearAdapter.YearClickListener yearClickListener) {
        ChooseYearDialog dialog = new ChooseYearDialog();
        dialog.boundaryYear = boundaryYear;
        dialog.currentYear = currentYear;
        dialog.type = type;
        dialog.yearClickListener = yearClickListener;
        Bundle args = new Bundle();
        args.putInt(ARG_BOUNDARY_YEAR, boundaryYear);
        args.putInt(ARG_CURRENT_YEAR, currentYear);
        args.putSerializable(ARG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_year;
    }

    @Override
    public void setupView() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle values take priority, and the fields act as fallbacks for the two ints; type
            // is read from the bundle alone.
            boundaryYear = args.getInt(ARG_BOUNDARY_YEAR, boundaryYear);
            currentYear = args.getInt(ARG_CURRENT_YEAR, currentYear);
            type = (ChooseYearDialog.YearDialogType) args.getSerializable(ARG_TYPE);
        }
        ChooseYearAdapter adapter = createAdapter();
        list.setAdapter(adapter);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
        // Height is fixed to VISIBLE_ITEMS_COUNT rows, e.g. rows 48px high give a 240px list.
        layoutParams.height = yearItemHeight * VISIBLE_ITEMS_COUNT;
        LinearLayoutManager manager = new LinearLayoutManager(Application.getContext());
        // The last index is the fallback for a TO list whose selection is CURRENT_TIME, because
        // that marker entry is added last.
        int currentPosition = getCurrentPosition(adapter.getItemCount() - 1);
        manager.scrollToPosition(currentPosition);
        list.setLayoutManager(manager);
    }

    private ChooseYearAdapter createAdapter() {
        ArrayList<ChooseYearAdapter.Year> years = new ArrayList<>();
        switch (type) {
            case FROM: {
                // FROM list runs from MINIMUM_YEAR up to the boundary inclusive, e.g. boundary
                // 2010 gives 1900..2010, which is 111 entries.
                for (int i = MINIMUM_YEAR; i <= (boundaryYear == CURRENT_TIME ? DateUtils.getCurrentYear() : boundaryYear); i++)
                    years.add(new ChooseYearAdapter.Year(i, i == currentYear));
                break;
            }
            case TO: {
                // TO list runs from the boundary through the current year, then one CURRENT_TIME
                // entry; e.g. boundary 2018 in 2020 gives 2018, 2019, 2020, now.
                for (int i = boundaryYear; i <= DateUtils.getCurrentYear(); i++)
                    years.add(new ChooseYearAdapter.Year(i, i == currentYear));
                years.add(new ChooseYearAdapter.Year(CURRENT_TIME, CURRENT_TIME == currentYear));
                break;
            }
        }
        return new ChooseYearAdapter(years, type, yearClickListener);
    }

    private int getCurrentPosition(int defaultPosition) {
        switch (type) {
            case FROM: {
                // The FROM list starts at MINIMUM_YEAR, so the index is the offset from it, e.g.
                // 1995 gives position 95.
                return currentYear - MINIMUM_YEAR;
            }
            case TO: {
                // A real year sits at its offset from the boundary, e.g. 2019 with boundary 2018
                // gives 1; the now marker is last, hence the default.
                if (currentYear > 0)
                    return currentYear - boundaryYear;
                else
                    return defaultPosition;
            }
        }
        return 0;
    }

    public enum YearDialogType {
        FROM, TO
    }

}
