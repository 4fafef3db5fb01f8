/*
 * Text field with a symbol counter that picks one of two layouts from an XML flag. On each edit it
 * re-checks the text length against a maximum, and optionally against emptiness, then colors the
 * counter and shows "count / max". The counter stays visible while the field has focus or is
 * invalid. Call setMaxLength and setCanBeEmpty before editing, because neither one re-checks the
 * current text.
 */
package ir.galvalin.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class LimitedSymbolsField extends LinearLayout {

    @BindView(R.id.text) protected EditText editText;
    @BindView(R.id.symbols_count) protected TextView symbolsCount;

    private int maxLength;
    private boolean isValid = true;
    private boolean isAutomaticLimited;
    private boolean canBeEmpty;

    public LimitedSymbolsField(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitedSymbolsField);
        try {
            // Index 0 of the styleable array is read as the auto-limited flag, which defaults to
            // false.
            isAutomaticLimited = ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }

        // Runs after the flag is read, because the flag decides which layout is inflated.
        init();
    }

    private void init() {
        inflate(getContext(), isAutomaticLimited
            ? R.layout.linear_layout_auto_limited_symbols_field
            : R.layout.linear_layout_limited_symbols_field, this);

        ButterKnife.bind(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with max 10 and canBeEmpty false, "" is invalid, 10 symbols are valid
                // and 11 are invalid. maxLength starts at 0, so before setMaxLength any non-empty
                // text is invalid.
                setValid(canBeEmpty
                    ? s.length() <= maxLength
                    : s.length() <= maxLength && s.length() > 0);
                setSymbolsCountText(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // When hidden, the auto-limited layout removes the counter (GONE), and the other
            // layout keeps its space (INVISIBLE).
            symbolsCount.setVisibility(hasFocus || !isValid
                ? View.VISIBLE
                : isAutomaticLimited ? GONE : INVISIBLE);
        });
    }

    public void setValid(boolean valid) {
        isValid = valid;

        Application.getContext().getTheme();
        // Valid counts use the limited_symbols color, and invalid ones are red.
        symbolsCount.setTextColor(ContextCompat.getColor(Application.getContext(), isValid ? R.color.limited_symbols : R.color.red));
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        // Text must not be null. Setting the text also triggers the watcher, which updates
        // validity and the counter.
        setSymbolsCountText(text.length());
    }

    private void setSymbolsCountText(int symbolsCountL) {
        // Example: 3 symbols with max 10 shows "3 / 10".
        symbolsCount.setText(String.format("%1$d / %2$d", symbolsCountL, maxLength));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setMaxLength(int maxLength) {
        // Takes effect on the next text change, and neither validity nor the counter is refreshed
        // now.
        this.maxLength = maxLength;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setCanBeEmpty(boolean canBeEmpty) {
        this.canBeEmpty = canBeEmpty;
    }
}
