/*
 * A dialog that lists currencies and, on a tap, hands the chosen currency's id to
 * EditProfileActivity as an activity result, then closes. setCurrencies must be called before
 * setupView, because setupView gives the adapter whatever list reference is held at that moment.
 */
package ir.galvalin.profile.edit.views;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CurrencySelectDialog extends BaseDialogFragment implements CurrencyAdapter.CurrencyClickListener {
    @BindView(R.id.list)
    protected RecyclerView list;
    private List<Currency> currencies = new ArrayList<>();
    public static final int SELECT_CURRENCY_DIALOG_REQUEST_CODE = 771;
    public static final String SELECTED_CURRENCY_ID_CODE = "SELECTED_CURRENCY_ID_CODE";


    @Override
    public void setupView() {
        final CurrencyAdapter adapter = new CurrencyAdapter(currencies);
        adapter.setCurrencyClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_currency;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }

    @Override
    public void onCurrencyClick(Currency currency) {
        Intent i = new Intent();
        i.putExtra(SELECTED_CURRENCY_ID_CODE, currency.getId());
        ((EditProfileActivity) getActivity()).onActivityResult(SELECT_CURRENCY_DIALOG_REQUEST_CODE, 0, i);
        dismiss();
    }
}
