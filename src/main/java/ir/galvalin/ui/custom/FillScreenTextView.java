/*
 * Text view that, when it sits inside a RecyclerView, grows tall enough to fill the screen height
 * left over by the list's other children.
 */
package ir.galvalin.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.utils.Utils;

public class FillScreenTextView extends AppCompatTextView {

    public FillScreenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(getParent() instanceof RecyclerView) {
            RecyclerView parent = (RecyclerView) getParent();
            int height = 0;
            // Adds up the heights of all children except the last one, so the view is expected to
            // be the list's last child.
            for (int c = 0; c < parent.getChildCount() - 1; c++) {
                height += parent.getChildAt(c).getMeasuredHeight();
            }
            // Example: screen 2000, status bar 80, other children 1200 gives 720. The view grows
            // to 720 only if it measured smaller, and it is never shrunk.
            height = Utils.getScreenHeight(getContext()) - Utils.getStatusBarHeight(getContext()) - height;
            if(getMeasuredHeight() < height) {
                setMeasuredDimension(getMeasuredWidth(), height);
            }
        }
    }
}
