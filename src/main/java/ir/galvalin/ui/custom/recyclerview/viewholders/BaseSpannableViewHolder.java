/*
 * Base holder with two helpers that attach spans to a Spannable, and each does nothing when start
 * or end is negative, such as a -1 from indexOf.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

public abstract class BaseSpannableViewHolder extends BaseViewHolder{

    public BaseSpannableViewHolder(View itemView){
        super(itemView);
    }

    /**
     * Besides the given ClickableSpan, always adds a bold StyleSpan over the same range, both
     * exclusive at the edges, so text inserted at start or end is not covered.
     */
    public void setSpan(Spannable spannable, ClickableSpan span, int start, int end){
        if (start >= 0 && end >= 0) {
            spannable.setSpan(span,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Applies any span with the given flag, and skips it when either index is negative.
     */
    public void setSpan(Spannable spannable, Object span, int start, int end, int flag){
        if (start >= 0 && end >= 0) {
            spannable.setSpan(span,
                    start,
                    end,
                    flag);
        }
    }
}
