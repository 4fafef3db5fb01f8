/*
 * Attaches the holder's two text views: the constructor looks each id up in the source view and
 * stores it in the package-private field, failing if a view is missing or of another type. unbind
 * clears the fields and can run once; a second call throws IllegalStateException.
 */
package ir.galvalin.routes.mytracks.list.adapter.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class MyTracksDateHeaderItemViewHolder_ViewBinding implements Unbinder {
  private MyTracksDateHeaderItemViewHolder target;

  @UiThread
  public MyTracksDateHeaderItemViewHolder_ViewBinding(MyTracksDateHeaderItemViewHolder target,
      View source) {
    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", AppCompatTextView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTracksDateHeaderItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
    target.distanceView = null;
  }
}
