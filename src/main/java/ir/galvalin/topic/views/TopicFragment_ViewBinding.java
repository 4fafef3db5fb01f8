/*
 * Wires TopicFragment's views and strings. It finds view_to_pad, routes clicks on the back view to
 * onHomeButtonClick, and loads the repost, delete-confirmation and repost-success texts. unbind
 * clears the view field and the back listener.
 */
package ir.galvalin.topic.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.comments.views.CommentsFragment_ViewBinding;

public class TopicFragment_ViewBinding extends CommentsFragment_ViewBinding {
  private TopicFragment target;

  private View backView;

  public TopicFragment_ViewBinding(TopicFragment target, View source) {
    super(target, source);

    this.target = target;

    target.viewToPad = Utils.findRequiredView(source, R.id.view_to_pad, "field 'viewToPad'");
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap navigates back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClick();
      }
    });
    // The strings are resolved once, at bind time, from the source view's context.
    Resources res = source.getContext().getResources();
    target.repost = res.getString(R.string.repost);
    target.confirmDeletePost = res.getString(R.string.confirm_delete_post);
    target.repostSuccess = res.getString(R.string.repost_success);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToPad = null;

    // Removes the listener so the back view no longer references this fragment after unbind.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
