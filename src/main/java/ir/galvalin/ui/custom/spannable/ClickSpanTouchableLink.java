/*
 * A clickable text span that holds a URI and passes it to a UriClickListener when clicked.
 * TouchableSpan supplies its normal and pressed colours, and LinkTouchMovementMethod sets the
 * pressed state and lets the click through when the touch ends.
 */
package ir.galvalin.ui.custom.spannable;

import android.view.View;

import ir.galvalin.R;
import ir.galvalin.app.Application;

/*
 * this class is for click on link http://... in text view
 * with class TouchableSpan and LinkTouchMovementMethod
 * */
public class ClickSpanTouchableLink extends TouchableSpan {

    private String uri;
    private UriClickListener listener;

    public ClickSpanTouchableLink(int normalTextColor, int pressedTextColor, String uri, UriClickListener listener) {
        super(normalTextColor, pressedTextColor);
        this.uri = uri;
        this.listener = listener;
    }

    /**
     * Uses the app's black as the normal colour and spannable_pressed_color as the pressed colour,
     * both read from the application context when the span is built.
     */
    public ClickSpanTouchableLink(String uri, UriClickListener listener) {
        super(Application.getContext().getResources().getColor(R.color.black),
                Application.getContext().getResources().getColor(R.color.spannable_pressed_color));
        this.uri = uri;
        this.listener = listener;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public UriClickListener getListener() {
        return listener;
    }

    public void setListener(UriClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With a null listener a click does nothing, so the span can be built first and given its
        // listener later through setListener.
        if (listener != null)
            listener.onUriClick(uri);
    }

}
