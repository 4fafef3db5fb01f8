/*
 * Connects a CompanyAdapter.ButtonViewHolder to its inflated row. The constructor finds the
 * subscribe, unsubscribe and new-post views by id and stores them in the holder's fields. It gives
 * each view a debounced click listener that calls the matching holder method, and keeps the views
 * here so unbind can detach those listeners. unbind may run at most once after construction: it
 * clears the holder's fields and the listeners, and a second call throws.
 */
package ir.galvalin.company.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CompanyAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.ButtonViewHolder target;

  private View subscribeClickView;

  private View unsubscribeClickView;

  private View addNewPostClickView;

  @UiThread
  public CompanyAdapter$ButtonViewHolder_ViewBinding(CompanyAdapter.ButtonViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the row, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.company_subscribe, "field 'subscribe' and method 'onSubscribeClick'");
    target.subscribe = view;
    subscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.company_unsubscribe, "field 'unsubscribe' and method 'onUnsubscribeClick'");
    // The unsubscribe view must be a TextView, or castView throws.
    target.unsubscribe = Utils.castView(view, R.id.company_unsubscribe, "field 'unsubscribe'", TextView.class);
    unsubscribeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnsubscribeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.company_new_post, "field 'addNewPost' and method 'onAddNewPostClick'");
    target.addNewPost = view;
    addNewPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewPostClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAdapter.ButtonViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe = null;
    target.unsubscribe = null;
    target.addNewPost = null;

    subscribeClickView.setOnClickListener(null);
    subscribeClickView = null;
    unsubscribeClickView.setOnClickListener(null);
    unsubscribeClickView = null;
    addNewPostClickView.setOnClickListener(null);
    addNewPostClickView = null;
  }
}
