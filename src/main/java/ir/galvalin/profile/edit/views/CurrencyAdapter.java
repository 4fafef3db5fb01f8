/*
 * Shows currencies as rows with a name and a check mark, and reports the tapped row's currency to
 * an optional listener. The adapter keeps the caller's list itself rather than a copy, so changes
 * to that list show after a notify call. Each bind reads the currency at the row's position, sets
 * its text and check mark, and installs a click handler that holds that currency.
 */
package ir.galvalin.profile.edit.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> {
    private CurrencyClickListener currencyClickListener;
    private final List<Currency> currencies;


    public CurrencyAdapter(List<Currency> currencies) {
        this.currencies = currencies;
    }

    public void setCurrencyClickListener(CurrencyClickListener currencyClickListener) {
        this.currencyClickListener = currencyClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checked_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Currency currency = currencies.get(position);
        holder.name.setText(currency.getListString());
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not a row
        // is checked.
        holder.check.setVisibility(currency.isChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // gets clicks, and a null listener makes the tap do nothing.
                if (currencyClickListener != null)
                    currencyClickListener.onCurrencyClick(currency);
            }
        });

    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    public class ViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.layout)
        protected LinearLayout layout;
        @BindView(R.id.check)
        protected ImageView check;
        @BindView(R.id.name)
        protected TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CurrencyClickListener {
        void onCurrencyClick(Currency currency);
    }
}
