/*
 * A ClickableSpan base that draws its text in one of two colours, chosen by a pressed flag set
 * from outside, and never underlines it. Subclasses supply onClick.
 */
package ir.galvalin.ui.custom.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TouchableSpan extends ClickableSpan {
    private boolean isPressed;
    private final int pressedTextColor;
    private final int normalTextColor;

    public TouchableSpan(int normalTextColor, int pressedTextColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
    }


    public void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super, which applies the link colour and underline, so these two calls
        // replace both of them.
        ds.setColor(isPressed ? pressedTextColor : normalTextColor);
        ds.setUnderlineText(false);
    }
}
