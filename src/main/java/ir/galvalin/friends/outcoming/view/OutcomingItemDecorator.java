/*
 * Draws a divider under each visible row of the list. The divider spans the list's width inside
 * its left and right padding.
 */
package ir.galvalin.friends.outcoming.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class OutcomingItemDecorator extends RecyclerView.ItemDecoration {
  @Override public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);
    // The drawable is fetched from the application context on every draw pass.
    Drawable drawable = ContextCompat.getDrawable(Application.getContext(), R.drawable.default_delimiter);

    int paddingLeft = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    for (int i = 0; i < parent.getChildCount(); i++) {
      View view = parent.getChildAt(i);
      // Each divider starts at the row's bottom edge and is as tall as default_divider. For
      // example, a row ending at y=200 with a 2-pixel dimension gets a divider from 200 to 202.
      drawable.setBounds(paddingLeft, view.getBottom(), right, view.getBottom() + (int)Application.getContext().getResources().getDimension(R.dimen.default_divider));
      drawable.draw(canvas);
    }
  }
}
