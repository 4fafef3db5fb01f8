/*
 * Connects CommentsFragment's views, click handlers and resources on top of the base fragment
 * binding. Each required view is found by id and cast. The send and add-photo views get click
 * listeners that call the fragment's handlers, and one color and several strings are read from
 * resources. unbind reverses this: it nulls the view fields and detaches both listeners.
 */
package ir.galvalin.comments.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.upload.UploadProgressCommentImageView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class CommentsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private CommentsFragment target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View sendButtonClickedView;

  private View addPhotoClickedView;

  @UiThread
  public CommentsFragment_ViewBinding(final CommentsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing, and the typed lookups
    // also fail if the view is of another class.
    target.commentLayout = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onSendButtonClick'");
    target.sendButton = view;
    sendButtonClickedView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on send calls
    // onSendButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    target.uploadImage = Utils.findRequiredViewAsType(source, R.id.upload_image, "field 'uploadImage'", UploadProgressCommentImageView.class);
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'appPhoto' and method 'onAddPhotoClick'");
    target.appPhoto = view;
    addPhotoClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });

    // Resources are read once, at bind time. coverPlaceholder and the strings are plain values and
    // are not cleared in unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.coverPlaceholder = ContextCompat.getColor(context, R.color.default_image_placeholder);
    target.deviceHasNoCamera = res.getString(R.string.device_has_no_camera);
    target.problemPickPhoto = res.getString(R.string.problem_pick_photo);
    target.camera = res.getString(R.string.camera);
    target.gallery = res.getString(R.string.gallery);
    target.confirmDeleteComment = res.getString(R.string.confirm_delete_comment);
    target.complain = res.getString(R.string.complain);
    target.delete = res.getString(R.string.delete);
    target.topicEdit = res.getString(R.string.edit);
    target.reply = res.getString(R.string.reply);
    target.commentSendAgain = res.getString(R.string.comment_send_again);
    target.showPreviousComment = res.getString(R.string.show_previous_comments);
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentLayout = null;
    target.toolbar = null;
    target.list = null;
    target.comment = null;
    target.sendButton = null;
    target.uploadImage = null;
    target.appPhoto = null;

    // Detaching the listeners drops the fragment reference held by the anonymous click listeners.
    sendButtonClickedView.setOnClickListener(null);
    sendButtonClickedView = null;
    addPhotoClickedView.setOnClickListener(null);
    addPhotoClickedView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
