/*
 * Base holder for rows that show a single TextView, exposed through getText.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;

public class TextViewHolder extends BaseSpannableViewHolder {
    protected @BindView(R.id.text) TextView text;

    public TextViewHolder(View itemView) {
        super(itemView);
    }

    public TextView getText() {
        return text;
    }
}
