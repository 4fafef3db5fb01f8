/*
 * Attaches DialogsFragment to its layout. The list and placeholder fields are found by id, and
 * taps on the new conversation button call onNewConversationClick. unbind reverses both before the
 * base MVP binding releases its own fields.
 */
package ir.galvalin.actions.messages.dialogs.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

/**
 * Binds the dialogs list, its placeholder and the new conversation button.
 */
public final class DialogsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private DialogsFragment target;

  private View newConversationView;

  public DialogsFragment_ViewBinding(final DialogsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if its id is missing, so layout changes show up at bind time.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.placeholder = Utils.findRequiredView(source, R.id.place_holder, "field 'placeholder'");
    view = Utils.findRequiredView(source, R.id.new_conversation, "method 'onNewConversationClick'");
    newConversationView = view;
    // The debouncing listener ignores a tap that comes too soon after the last one, which keeps a
    // double tap from starting the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewConversationClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialogsFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.placeholder = null;

    newConversationView.setOnClickListener(null);
    newConversationView = null;

    super.unbind();
  }
}
