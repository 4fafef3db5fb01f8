/*
 * Shows a list of years in a RecyclerView, one item_year row per Year entry, with the selected
 * entry drawn in a different background color. Each row's click passes its Year, together with the
 * dialog type given at construction, to the listener, so one listener can serve both a from-year
 * list and a to-year list. A year of zero or below is shown as the 'now' text instead of a number.
 */
package ir.galvalin.garage.edit.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.ArrayList;

public class ChooseYearAdapter extends RecyclerView.Adapter<ChooseYearAdapter.ViewHolder> {

    /**
     * The list is kept as passed in, with no copy; getItemCount and onBindViewHolder both read it
     * directly.
     */
    private final ArrayList<Year> years;
    private final ChooseYearDialog.YearDialogType type;
    private final YearClickListener yearClickListener;

    public ChooseYearAdapter(ArrayList<Year> years, ChooseYearDialog.YearDialogType type,
                             ChooseYearAdapter.YearClickListener yearClickListener) {
        this.years = years;
        this.type = type;
        this.yearClickListener = yearClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes years directly; getItemCount returns the same list's size, which keeps
        // position in range.
        holder.bind(years.get(position));
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    /**
     * Non-static so the click handler can reach the enclosing adapter's listener and type.
     */
    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;

        @BindView(R.id.year)
        protected TextView yearView;

        @BindColor(R.color.white)
        protected int notSelectedColor;

        @BindColor(R.color.list_divider)
        protected int selectedColor;

        @BindString(R.string.now_time_full)
        protected String nowTimeFull;

        private void bind(final Year year) {
            yearView.setText(getYearText(year.getYear()));
            // Both branches set a color, so a recycled row never keeps the background of the year
            // it showed before.
            root.setBackgroundColor(year.isSelected() ? selectedColor : notSelectedColor);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, rows still draw but clicks do nothing.
                    if (ChooseYearAdapter.this.yearClickListener != null)
                        ChooseYearAdapter.this.yearClickListener.onYearClick(year, ChooseYearAdapter.this.type);
                }
            });
        }

        /**
         * Example: 1995 is formatted through year_with_abbreviation; -1, the dialog's CURRENT_TIME
         * marker, fails the year > 0 test and returns nowTimeFull.
         */
        private String getYearText(int year) {
            if (year > 0)
                return Application.getContext().getString(R.string.year_with_abbreviation, year);
            else
                return nowTimeFull;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface YearClickListener {
        void onYearClick(Year year, ChooseYearDialog.YearDialogType type);
    }

    /**
     * Immutable: selection is fixed when the list is built, so showing a different selected year
     * needs a new list.
     */
    public static class Year {
        private final int year;
        private final boolean isSelected;

        public int getYear() {
            return year;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public Year(int year, boolean isSelected) {
            this.year = year;
            this.isSelected = isSelected;
        }
    }
}
