/*
 * A ButterKnife view binding for BaseUploadActivity. On construction it looks up each required
 * view by id, stores it in the activity's protected fields, attaches debounced click listeners
 * that call the activity's click methods, and loads the activity's string fields from resources.
 * unbind undoes this: it clears the fields, removes every listener and then lets the parent
 * binding clean up. The activity's fields are therefore valid only between construction and
 * unbind.
 */
package ir.galvalin.media.upload.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.UploadProgressSingleImageView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

/**
 * The clickable views are kept separately from the activity's fields so unbind can remove their
 * listeners, including for delete and close, which have no field.
 */
public class BaseUploadActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  /**
   * A null target marks the binding as already released.
   */
  private BaseUploadActivity target;

  private View sendClickView;
  private View editClickView;
  private View editDoneClickView;
  private View addPhotoClickView;
  private View addVideoClickView;
  private View addAudioClickView;
  private View deleteClickView;
  private View closeClickView;

  public BaseUploadActivity_ViewBinding(BaseUploadActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaseUploadActivity_ViewBinding(BaseUploadActivity target, View source) {
    // The parent binding runs first and binds the base class's own views before this class's views
    // are looked up.
    super(target,source);
    this.target = target;

    // findRequiredView throws if the id is missing, using the description text to name the field
    // or method at fault.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onSendClick'");
    target.send = view;
    sendClickView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap sends one presenter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onEditClick'");
    target.edit = view;
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editDone, "field 'editDone' and method 'onEditDoneClick'");
    target.editDone = view;
    editDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditDoneClick();
      }
    });
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.media_layout, "field 'mediaLayout'", FrameLayout.class);
    target.mediaList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mediaList'", RecyclerView.class);
    target.singlePhoto = Utils.findRequiredViewAsType(source, R.id.single_photo, "field 'singlePhoto'", UploadProgressSingleImageView.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", UploadProgressAudioPlayer.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhoto' and method 'onAddPhotoClick'");
    target.addPhoto = view;
    addPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video, "field 'addVideo' and method 'onAddVideoClick'");
    target.addVideo = view;
    addVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_audio, "field 'addAudio' and method 'onAddAudioClick'");
    target.addAudio = view;
    addAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAudioClick();
      }
    });
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    // Delete has only a click method and no field, so the view is kept just in deleteClickView.
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });

    // Strings come from the resources of the root view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.deviceHasNoCamera = res.getString(R.string.device_has_no_camera);
    target.problemPickPhoto = res.getString(R.string.problem_pick_photo);
    target.problemPickVideo = res.getString(R.string.problem_pick_video);
    target.problemPickAudio = res.getString(R.string.problem_pick_audio);
    target.exitWithoutSaving = res.getString(R.string.exit_without_saving);
    target.camera = res.getString(R.string.camera);
    target.gallery = res.getString(R.string.gallery);
  }

  @Override
  public void unbind() {
    BaseUploadActivity target = this.target;
    // A second unbind fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding views after unbind; methods that
    // touch them afterwards would get null.
    target.root = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.send = null;
    target.edit = null;
    target.editDone = null;
    target.mediaLayout = null;
    target.mediaList = null;
    target.singlePhoto = null;
    target.audioPlayer = null;
    target.text = null;
    target.addPhoto = null;
    target.addVideo = null;
    target.addAudio = null;
    target.editLayout = null;

    // Every listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    editDoneClickView.setOnClickListener(null);
    editDoneClickView = null;
    addPhotoClickView.setOnClickListener(null);
    addPhotoClickView = null;
    addVideoClickView.setOnClickListener(null);
    addVideoClickView = null;
    addAudioClickView.setOnClickListener(null);
    addAudioClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
