/*
 * Connects a ProgressBarViewHolder to its layout. The constructor finds the R.id.progress_bar view
 * inside source and stores it in the holder's progressBar field, and it throws if that view is
 * missing or is not a ProgressBar. unbind nulls that field and the target, so a second unbind
 * throws.
 */
package ir.galvalin.ui.custom.recyclerview;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class DefaultRecyclerViewAdapter$ProgressBarViewHolder_ViewBinding implements Unbinder {
  private DefaultRecyclerViewAdapter.ProgressBarViewHolder target;

  @UiThread
  public DefaultRecyclerViewAdapter$ProgressBarViewHolder_ViewBinding(DefaultRecyclerViewAdapter.ProgressBarViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultRecyclerViewAdapter.ProgressBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
