/*
 * Shows a fixed list of integers as keypad cells and reports which value a cell holds when it is
 * tapped. Each holder writes its digit as text on bind. On click, it reads the value again from
 * the list at its current adapter position and passes that value to the listener. The list and
 * listener are given in the constructor and never replaced.
 */
package ir.galvalin.geostatus.ui.timer.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;

public class DigitsAdapter extends RecyclerView.Adapter<DigitsAdapter.DigitViewHolder> {

    private final ArrayList<Integer> digits;
    private final IEventListener eventListener;

    public DigitsAdapter(ArrayList<Integer> digits, IEventListener eventListener) {
        // The list is stored, not copied, so changes made to it by the caller show up in rendering
        // and in click lookups.
        this.digits = digits;
        this.eventListener = eventListener;
    }

    @Override
    public DigitsAdapter.DigitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DigitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_digit, parent, false));
    }

    @Override
    public void onBindViewHolder(DigitsAdapter.DigitViewHolder holder, int position) {
        holder.bind(digits.get(position));
    }

    @Override
    public int getItemCount() {
        return digits.size();
    }

    public interface IEventListener {
        void onDigitClick(int digit);
    }

    protected class DigitViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.digit)
        protected TextView digitView;

        public DigitViewHolder(View itemView) {
            super(itemView);
        }

        private void bind(Integer digit) {
            digitView.setText(StringUtils.convertIntToString(digit));
        }

        @OnClick(R.id.digit)
        protected void onDigitViewClick() {
            // Looks the value up by position rather than reading the displayed text, so the
            // reported digit is the list entry itself.
            eventListener.onDigitClick(digits.get(getAdapterPosition()));
        }
    }
}
