/*
 * Connects a ButtonsViewHolder to its inflated row. The constructor finds the follow, followed,
 * followed-text and write views inside source and stores the first three on the holder. It
 * attaches debouncing click listeners that call the holder's click methods, and copies two string
 * resources into the holder. unbind undoes the view work by clearing the holder's view fields and
 * detaching each listener. It may run only once: a second call finds target null and throws.
 */
package ir.galvalin.bike.base.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikeAttributeEntityAdapter$ButtonsViewHolder_ViewBinding implements Unbinder {
  private BikeAttributeEntityAdapter.ButtonsViewHolder target;

  /**
   * view1531, view1530 and view1534 keep the views that got listeners, so unbind can detach them
   * after the holder's own fields are cleared.
   */
  private View view1531;

  private View view1530;

  private View view1534;

  public BikeAttributeEntityAdapter$ButtonsViewHolder_ViewBinding(
      final BikeAttributeEntityAdapter.ButtonsViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is missing, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onFollowClick'");
    target.follow = view;
    view1531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.followed, "field 'followed' and method 'onFollowedClick'");
    target.followed = view;
    view1530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowedClick();
      }
    });
    target.followedText = Utils.findRequiredViewAsType(source, R.id.followed_text, "field 'followedText'", TextView.class);
    // The write view has no holder field, so view1534 is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.write, "method 'onWriteClick'");
    view1534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteClick();
      }
    });
    // Both strings are read once, from the source view's context, when the binding is made.
    Resources res = source.getContext().getResources();
    target.followedString = res.getString(R.string.followed);
    target.followedFemaleString = res.getString(R.string.followed_female);
  }

  @Override
  public void unbind() {
    BikeAttributeEntityAdapter.ButtonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail the null check above.
    this.target = null;

    target.follow = null;
    target.followed = null;
    target.followedText = null;

    view1531.setOnClickListener(null);
    view1531 = null;
    view1530.setOnClickListener(null);
    view1530 = null;
    view1534.setOnClickListener(null);
    view1534 = null;
  }
}
