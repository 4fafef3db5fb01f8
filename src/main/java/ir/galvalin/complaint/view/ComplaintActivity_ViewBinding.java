/*
 * Connects a ComplaintActivity to its layout: the reasons group, the description field and the
 * send view, with debounced click listeners on send and back that call the activity's handlers.
 * unbind clears the fields and listeners and then calls the base unbind.
 */
package ir.galvalin.complaint.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseActivity_ViewBinding;

public class ComplaintActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ComplaintActivity target;

  private View sendView;
  private View backView;

  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.reasons = Utils.findRequiredViewAsType(source, R.id.reasons, "field 'reasons'", RadioGroup.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    // The send view becomes both the activity's field and the view whose listener unbind removes.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSendClick'");
    target.send = view;
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintActivity target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasons = null;
    target.description = null;
    target.send = null;

    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
