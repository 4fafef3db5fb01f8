/*
 * Binds PointEditFragment's views, click handlers and string resources for ButterKnife. The
 * constructor finds each required view in the inflated root, assigns it to the fragment's field,
 * attaches click listeners that call the fragment's handlers, and loads the strings from
 * resources. unbind reverses this and can run only once. Every view that carries a listener is
 * also kept in this object so unbind can detach it, including views that have no field on the
 * fragment.
 */
package ir.galvalin.routes.routenew.pointedit.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.gallery.GalleryView;

public class PointEditFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private PointEditFragment target;

  public PointEditFragment_ViewBinding(PointEditFragment target, View source) {
    // The base class bindings are set up first.
    super(target, source);

    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing from the layout or the view has
    // another type.
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvAppBarTitle'", TextView.class);
    // One lookup serves both the ivDelete field and the onDeleteClick handler.
    view = Utils.findRequiredView(source, R.id.toolbar_delete, "field 'ivDelete' and method 'onDeleteClick'");
    target.ivDelete = Utils.castView(view, R.id.toolbar_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // Each listener only forwards the tap to the fragment through butterknife's debouncing
    // wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'nsView'", NestedScrollView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivNewPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivNewPoint'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", AppCompatEditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'etDescription'", AppCompatEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AppCompatEditText.class);
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.image_multi_view, "field 'galleryView'", GalleryView.class);
    view = Utils.findRequiredView(source, R.id.fab_revert_change, "field 'fabRevert' and method 'onRevertClick'");
    target.fabRevert = Utils.castView(view, R.id.fab_revert_change, "field 'fabRevert'", FloatingActionButton.class);
    fabRevertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevertClick();
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.layout_accept, "field 'btnLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onAcceptClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    // The cancel, map and add-photo views have handlers but no fields, so only this object keeps
    // them.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "method 'onBackClick'");
    toolbarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // A tap on the container that hosts the map fragment runs onMapClick.
    view = Utils.findRequiredView(source, R.id.map, "method 'onMapClick'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "method 'onAddPhotoClick'");
    btnAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });

    // The strings are read from the resources of the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.loadingPointData = res.getString(R.string.loading_point_data);
    target.loadingUploadImage = res.getString(R.string.loading_upload_image);
    target.notSpecified = res.getString(R.string.not_specified);
    target.changePoint = res.getString(R.string.change_point);
    target.deviceHasNoCamera = res.getString(R.string.device_has_no_camera);
    target.problemPickPhoto = res.getString(R.string.problem_pick_photo);
    target.camera = res.getString(R.string.camera);
    target.gallery = res.getString(R.string.gallery);
    target.save = res.getString(R.string.save);
  }

  @Override
  public void unbind() {
    PointEditFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the fragment's view fields are null once this runs.
    target.tvAppBarTitle = null;
    target.ivDelete = null;
    target.nsView = null;
    target.tvAddress = null;
    target.ivNewPoint = null;
    target.tvNumber = null;
    target.etTitle = null;
    target.etDescription = null;
    target.etAddress = null;
    target.galleryView = null;
    target.fabRevert = null;
    target.btnLayout = null;
    target.btnAccept = null;

    // Detaching each listener stops the views from calling the fragment after unbind.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    fabRevertView.setOnClickListener(null);
    fabRevertView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    toolbarCancelView.setOnClickListener(null);
    toolbarCancelView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    btnAddPhotoView.setOnClickListener(null);
    btnAddPhotoView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }

  /**
   * Views held only so that unbind can remove their listeners.
   */
  private View ivDeleteView;
  private View fabRevertView;
  private View btnAcceptView;
  private View toolbarCancelView;
  private View mapView;
  private View btnAddPhotoView;
}
