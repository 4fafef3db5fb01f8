/*
 * Binds BikeFragment's views and resources after the base binding runs. The constructor finds the
 * add-post button, wires a debounced click to onAddNewPostClick, and fills the bound drawable and
 * strings from resources. unbind clears the button and its listener, then the base bindings.
 */
package ir.galvalin.userbike.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.bike.base.views.BaseBikeFragment_ViewBinding;

public final class BikeFragment_ViewBinding extends BaseBikeFragment_ViewBinding {
  private BikeFragment target;

  /**
   * The clicked view is kept here so unbind can detach its listener.
   */
  private View view2131361883;

  public BikeFragment_ViewBinding(final BikeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the view, so the layout
    // must contain add_new_post.
    view = Utils.findRequiredView(source, R.id.add_new_post, "field 'addNewPost' and method 'onAddNewPostClick'");
    target.addNewPost = Utils.castView(view, R.id.add_new_post, "field 'addNewPost'", FloatingActionButton.class);
    view2131361883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddNewPostClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.avatarPlaceHolder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    target.bikeTitle = res.getString(R.string.bike);
    target.delete = res.getString(R.string.delete);
    target.edit = res.getString(R.string.edit);
    target.confirmDeleteBike = res.getString(R.string.confirm_delete_bike);
    target.topicsByDate = res.getString(R.string.topics_by_date);
    target.removeFromSaleConfirmDialog = res.getString(R.string.remove_from_sale_confirm_dialog);
    target.removeFromSale = res.getString(R.string.remove_from_sale);
    target.addToSale = res.getString(R.string.add_to_sale);
    target.editSaleParameters = res.getString(R.string.edit_sale_parameters);
  }

  @Override
  public void unbind() {
    BikeFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addNewPost = null;

    view2131361883.setOnClickListener(null);
    view2131361883 = null;

    super.unbind();
  }
}
