/*
 * Connects a road-type row holder to its layout. The constructor finds the cb_line view, stores it
 * as the holder's checkBox and forwards each checked-state change to the holder's onCheckedChange.
 * unbind undoes this exactly once by clearing the field and the listener, and it throws if it is
 * called again.
 */
package ir.galvalin.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class RoadTypesDialogAdapter$RoadTypesDialogViewHolder_ViewBinding implements Unbinder {
  private RoadTypesDialogAdapter.RoadTypesDialogViewHolder target;

  private View checkBoxView;

  @UiThread
  public RoadTypesDialogAdapter$RoadTypesDialogViewHolder_ViewBinding(
      final RoadTypesDialogAdapter.RoadTypesDialogViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_line, "field 'checkBox' and method 'onCheckedChange'");
    target.checkBox = Utils.castView(view, R.id.cb_line, "field 'checkBox'", CheckBox.class);
    // The view is kept so unbind can still detach the listener after the holder's field has been
    // nulled.
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChange(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadTypesDialogAdapter.RoadTypesDialogViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
  }
}
