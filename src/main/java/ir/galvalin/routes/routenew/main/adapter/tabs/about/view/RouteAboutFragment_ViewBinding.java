/*
 * Wires the route about fragment's views to its fields and handlers. The constructor looks up each
 * view in the source hierarchy by ID and stores it into the fragment's fields. It then attaches
 * listeners that forward text edits, switch toggles and clicks to fragment methods, and finally
 * loads colors, a drawable and strings from resources. Views that carry a listener are also kept
 * in this object's own fields, so unbind can detach exactly those listeners. unbind must run at
 * most once after construction: it clears the fragment's view fields, removes every listener, then
 * lets the base binding clean up its own.
 */
package ir.galvalin.routes.routenew.main.adapter.tabs.about.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.starratingview.StarRatingView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.RoadTypesView;
import ir.galvalin.widgets.gallery.GalleryView;

public class RouteAboutFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RouteAboutFragment target;

  /**
   * The title view and the exact watcher instance added to it are kept so unbind can remove that
   * same watcher; a newly created watcher would not match.
   */
  private View titleView;
  private TextWatcher titleTextWatcher;
  private View descriptionView;
  private TextWatcher descriptionTextWatcher;
  private View privacyView;
  private View addPhotoView;
  private View roadTypeView;
  private View difficultyView;
  private View surfaceView;
  private View viewsView;
  private View acceptView;

  public RouteAboutFragment_ViewBinding(final RouteAboutFragment target, View source) {
    // Base bindings are set up first, so whatever the parent class binds exists before this class
    // adds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the ID is missing or the view
    // has the wrong type, so a layout without any of these views crashes here rather than leaving
    // a null field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvFio = Utils.findRequiredViewAsType(source, R.id.tv_fio, "field 'tvFio'", TextView.class);
    target.tvBdateAndCity = Utils.findRequiredViewAsType(source, R.id.tv_bdate_and_city, "field 'tvBdateAndCity'", TextView.class);
    // The title view is looked up once, then both cast into the field and hooked to a watcher; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'onTitleChanged'");
    target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", AppCompatEditText.class);
    titleView = view;
    // Only afterTextChanged forwards, passing the live Editable, so the fragment sees the full
    // text once per edit; the other two callbacks do nothing.
    titleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTitleChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(titleTextWatcher);
    // Same pattern as the title: the view with ID tv_description fills etDescription and reports
    // changes through onDescriptionChanged.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'etDescription' and method 'onDescriptionChanged'");
    target.etDescription = Utils.castView(view, R.id.tv_description, "field 'etDescription'", AppCompatEditText.class);
    descriptionView = view;
    descriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onDescriptionChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(descriptionTextWatcher);
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.image_multi_view, "field 'galleryView'", GalleryView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_distination, "field 'tvDestination'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.roadTypesView = Utils.findRequiredViewAsType(source, R.id.rtv_route_type_holder, "field 'roadTypesView'", RoadTypesView.class);
    target.srDifficulty = Utils.findRequiredViewAsType(source, R.id.star_rating_difficulty, "field 'srDifficulty'", StarRatingView.class);
    target.srSurface = Utils.findRequiredViewAsType(source, R.id.star_rating_surface, "field 'srSurface'", StarRatingView.class);
    target.srViews = Utils.findRequiredViewAsType(source, R.id.star_rating_views, "field 'srViews'", StarRatingView.class);
    // The privacy switch forwards only the new checked state to onPrivateCheckedChanged; the
    // button argument is dropped.
    view = Utils.findRequiredView(source, R.id.s_privacy, "field 'sPrivacy' and method 'onPrivateCheckedChanged'");
    target.sPrivacy = Utils.castView(view, R.id.s_privacy, "field 'sPrivacy'", SwitchCompat.class);
    privacyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPrivateCheckedChanged(p1);
      }
    });
    // The remaining views are bound for clicks only and get no fragment field. Each uses
    // ButterKnife's debouncing listener, which ignores further clicks until a posted re-enable
    // runs on the main thread, so a quick double tap does not call the handler twice.
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "method 'onAddPhotoClick'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_road_type, "method 'onRoadTypeClick'");
    roadTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoadTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_difficulty, "method 'onRateDifficultyClick'");
    difficultyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateDifficultyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_surface, "method 'onRateSurfaceClick'");
    surfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateSurfaceClick();
      }
    });
    // The scenery rating layout is stored as viewsView and calls onRateSceneryClick.
    view = Utils.findRequiredView(source, R.id.layout_views, "method 'onRateSceneryClick'");
    viewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateSceneryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onSaveClick'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });

    // Resources are resolved once here from the source view's context, so they reflect the
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.red = ContextCompat.getColor(context, R.color.red);
    // grey takes the value of the hint color resource.
    target.grey = ContextCompat.getColor(context, R.color.hint);
    target.avatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    target.loadingUploadImage = res.getString(R.string.loading_upload_image);
    target.enterNameRoute = res.getString(R.string.enter_name_route);
    target.notSpecified = res.getString(R.string.not_specified);
    target.deviceHasNoCamera = res.getString(R.string.device_has_no_camera);
    target.problemPickPhoto = res.getString(R.string.problem_pick_photo);
    target.camera = res.getString(R.string.camera);
    target.gallery = res.getString(R.string.gallery);
  }

  @Override
  public void unbind() {
    RouteAboutFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be released while the fragment object
    // lives on.
    target.ivAvatar = null;
    target.tvFio = null;
    target.tvBdateAndCity = null;
    target.etTitle = null;
    target.etDescription = null;
    target.galleryView = null;
    target.tvDestination = null;
    target.tvDuration = null;
    target.roadTypesView = null;
    target.srDifficulty = null;
    target.srSurface = null;
    target.srViews = null;
    target.sPrivacy = null;

    ((TextView) titleView).removeTextChangedListener(titleTextWatcher);
    titleTextWatcher = null;
    titleView = null;
    ((TextView) descriptionView).removeTextChangedListener(descriptionTextWatcher);
    descriptionTextWatcher = null;
    descriptionView = null;
    ((CompoundButton) privacyView).setOnCheckedChangeListener(null);
    privacyView = null;
    // Listeners are detached through the views kept in this object, because the fragment's fields
    // were nulled above and the click-only views never had fragment fields.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    roadTypeView.setOnClickListener(null);
    roadTypeView = null;
    difficultyView.setOnClickListener(null);
    difficultyView = null;
    surfaceView.setOnClickListener(null);
    surfaceView = null;
    viewsView.setOnClickListener(null);
    viewsView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;

    // The parent cleanup runs last, after this class has released everything it bound.
    super.unbind();
  }
}
