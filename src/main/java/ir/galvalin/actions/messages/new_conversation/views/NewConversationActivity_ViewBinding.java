/*
 * Wires NewConversationActivity to its layout for ButterKnife. It looks up the list and both
 * placeholder views, hooks the close button to onCloseClick and loads the select-friend string. On
 * unbind it undoes the view and listener wiring. The base activity binding runs first when binding
 * and last when unbinding.
 */
package ir.galvalin.actions.messages.new_conversation.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class NewConversationActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private NewConversationActivity target;

  private View view2131362059;

  @UiThread
  public NewConversationActivity_ViewBinding(NewConversationActivity target) {
    // With no explicit root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewConversationActivity_ViewBinding(final NewConversationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.placeholderNoFriends = Utils.findRequiredView(source, R.id.place_holder_no_friends, "field 'placeholderNoFriends'");
    target.placeholderNoResults = Utils.findRequiredView(source, R.id.place_holder_no_result, "field 'placeholderNoResults'");
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view2131362059 = view;
    // The debouncing listener ignores a rapid repeat tap, so onCloseClick and finish are not run
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    Context context = source.getContext();
    target.selectFriend = context.getResources().getString(R.string.select_friend);
  }

  @Override
  public void unbind() {
    NewConversationActivity target = this.target;
    // A second unbind fails here because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.placeholderNoFriends = null;
    target.placeholderNoResults = null;

    // The click listener is detached so the close view stops referencing the activity.
    view2131362059.setOnClickListener(null);
    view2131362059 = null;

    super.unbind();
  }
}
