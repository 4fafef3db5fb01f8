/*
 * Extends the avatar-and-cover binding for MainInfoViewHolder. The parent constructor binds the
 * shared views first, then this one attaches click listeners to the edit-avatar and edit-cover
 * views that call the holder's onEditPhotoClick and onEditCoverClick. unbind detaches both
 * listeners before letting the parent release its own bindings.
 */
package ir.galvalin.profile.edit.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder_ViewBinding;

public class EditProfileAdapter$MainInfoViewHolder_ViewBinding extends AvatarAndCoverViewHolder_ViewBinding {
  private EditProfileAdapter.MainInfoViewHolder target;

  /**
   * Kept only so unbind can remove the listener; the holder has no field for this view.
   */
  private View editAvatarView;

  private View editCoverView;

  public EditProfileAdapter$MainInfoViewHolder_ViewBinding(final EditProfileAdapter.MainInfoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_avatar, "method 'onEditPhotoClick'");
    editAvatarView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_cover, "method 'onEditCoverClick'");
    editCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditCoverClick();
      }
    });
  }

  @Override
  public void unbind() {
    // This class keeps its own target, so a second unbind throws here before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    editAvatarView.setOnClickListener(null);
    editAvatarView = null;
    editCoverView.setOnClickListener(null);
    editCoverView = null;

    super.unbind();
  }
}
