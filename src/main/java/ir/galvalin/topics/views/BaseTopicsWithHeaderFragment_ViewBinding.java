/*
 * Binds the list and refresh views and the six dialog and toast strings for
 * BaseTopicsWithHeaderFragment. unbind clears the two views again.
 */
package ir.galvalin.topics.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

public class BaseTopicsWithHeaderFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private BaseTopicsWithHeaderFragment target;

  public BaseTopicsWithHeaderFragment_ViewBinding(BaseTopicsWithHeaderFragment target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BikeSwipeRefreshLayout.class);
    // The strings are resolved once from the source view's resources and are not cleared on
    // unbind.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.complain = resources.getString(R.string.complain);
    target.delete = resources.getString(R.string.delete);
    target.topicEdit = resources.getString(R.string.edit);
    target.repost = resources.getString(R.string.repost);
    target.confirmDeletePost = resources.getString(R.string.confirm_delete_post);
    target.repostSuccess = resources.getString(R.string.repost_success);
  }

  @Override
  public void unbind() {
    BaseTopicsWithHeaderFragment target = this.target;
    // The target reference is cleared first, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refresh = null;

    // The superclass unbinds only after this class has nulled its own view fields.
    super.unbind();
  }
}
