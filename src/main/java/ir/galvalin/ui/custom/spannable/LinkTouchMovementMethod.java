/*
 * A movement method that tracks which TouchableSpan a finger is on, so the span can be drawn
 * pressed and its text selected, and lets the click through only when the touch ends on that span.
 * pressedSpan carries state across events: down sets it, moving away clears it, and any other
 * action clears it after an optional click.
 */
package ir.galvalin.ui.custom.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {

    /**
     * The span touched at ACTION_DOWN, or null once the finger has left it or the gesture has
     * ended.
     */
    private TouchableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = getPressedSpan(widget, buffer, event);

            // getSpanStart and getSpanEnd return -1 for a span no longer in the buffer, so this
            // check keeps a negative range out of setSelection.
            if (pressedSpan != null)
                if (buffer.getSpanStart(pressedSpan) >= 0 && buffer.getSpanEnd(pressedSpan) >= 0) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan touchedSpan = getPressedSpan(widget, buffer, event);
            // Moving off the span, or onto a different one, cancels the press. The later up event
            // then finds pressedSpan null and fires no click.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Any other action, such as UP or CANCEL. The base LinkMovementMethod gets the event
            // only while a press is active, and on UP it calls the span's onClick.
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // True is returned for every event, so touches are consumed even outside any span.
        return true;
    }

    /**
     * Maps the touch to a character offset: padding is subtracted, scroll is added, then the
     * Layout gives the line and the offset within it. For example, x 120 with left padding 20 and
     * scrollX 0 gives 100 px into the line. Only the first span at that offset is returned, or
     * null if there is none.
     */
    private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        TouchableSpan[] link = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if (link.length > 0) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }

}
