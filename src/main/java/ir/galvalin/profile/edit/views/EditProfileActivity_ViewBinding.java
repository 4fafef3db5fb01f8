/*
 * Binds EditProfileActivity's views, click handlers and resource values, and releases the views
 * and listeners on unbind. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor lets the base class bind first, then looks up each view by id, failing
 * if one is missing. It then copies colors, a drawable, integers and strings from resources into
 * the activity's fields.
 */
package ir.galvalin.profile.edit.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class EditProfileActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private EditProfileActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View saveView;

  private View closeView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The save view is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", ImageView.class);
    saveView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on save calls
    // onSaveClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    // close has no field and only gets a click handler.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });

    // Resource values are resolved once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.coverPlaceholder = ContextCompat.getColor(context, R.color.default_image_placeholder);
    target.datePickerColorAccent = ContextCompat.getColor(context, R.color.date_picker_color_accent);
    target.avatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    target.nickMaxLength = res.getInteger(R.integer.nick_max_length);
    target.statusMaxLength = res.getInteger(R.integer.status_max_length);
    target.camera = res.getString(R.string.camera);
    target.gallery = res.getString(R.string.gallery);
    target.chooseImage = res.getString(R.string.choose_image);
    target.startUpload = res.getString(R.string.start_upload);
    target.successUpload = res.getString(R.string.success_upload);
    target.exitWithoutSaving = res.getString(R.string.exit_without_saving);
    target.status = res.getString(R.string.status);
    target.nick = res.getString(R.string.nick);
    target.name = res.getString(R.string.name);
    target.lastName = res.getString(R.string.last_name);
    target.city = res.getString(R.string.city);
    target.sex = res.getString(R.string.sex);
    target.birthday = res.getString(R.string.birthday);
    target.email = res.getString(R.string.email);
    target.currency = res.getString(R.string.currency);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    // Resource fields keep their values; only views and listeners are cleared.
    target.save = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base class unbinds last, after this class has released its own views and listeners.
    super.unbind();
  }
}
