/*
 * Connects GeoStatusActivity's annotated fields and handlers to the layout. The constructor looks
 * up each view in the decor view and stores it on the activity. It also installs click listeners
 * and a text watcher that call the activity's handler methods, then loads the bound colours,
 * drawables and strings from resources. It keeps its own references to every view it put a
 * listener on, so unbind can detach them. unbind must run at most once: it clears the activity's
 * view fields, removes the listeners, and then lets the base binding clear its part.
 */
package ir.galvalin.geostatus.ui.main.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class GeoStatusActivity_ViewBinding extends BaseMVPActivity_ViewBinding {

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GeoStatusActivity target;

  /**
   * These views are kept only so unbind can remove the listeners attached here.
   */
  private View editGeoStatusClickView;
  private View deleteGeoStatusClickView;
  private View closeClickView;
  private View timerLayoutClickView;

  /**
   * The watcher and its view are kept so unbind can remove the exact instance that was added.
   */
  private TextView geoStatusTextView;
  private TextWatcher geoStatusTextWatcher;

  public GeoStatusActivity_ViewBinding(GeoStatusActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GeoStatusActivity_ViewBinding(GeoStatusActivity target, View decor) {
    // The base binding runs first, so base-class fields are bound before this screen's.
    super(target, decor);
    this.target = target;

    View view;
    // The description strings name the field and method in the exception thrown when a required
    // view is missing or, through castView, has the wrong type.
    target.root = Utils.findRequiredView(decor, R.id.root, "field 'root'");
    target.timer = Utils.findRequiredViewAsType(decor, R.id.timer, "field 'timer'", TextView.class);
    target.timerText = Utils.findRequiredViewAsType(decor, R.id.timer_text, "field 'timerText'", TextView.class);
    view = Utils.findRequiredView(decor, R.id.set_geostatus, "field 'editGeoStatus' and method 'onSetGeoStatusClick'");
    target.editGeoStatus = Utils.castView(view, R.id.set_geostatus, "field 'editGeoStatus'", TextView.class);
    editGeoStatusClickView = view;
    // Debouncing listeners ignore repeat clicks that arrive before the main thread has moved on
    // from the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetGeoStatusClick();
      }
    });
    view = Utils.findRequiredView(decor, R.id.geo_status_text, "field 'geoStatusText' and method 'onGeoStatusTextChanged'");
    target.geoStatusText = Utils.castView(view, R.id.geo_status_text, "field 'geoStatusText'", TextView.class);
    geoStatusTextView = (TextView) view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    geoStatusTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onGeoStatusTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(geoStatusTextWatcher);
    view = Utils.findRequiredView(decor, R.id.delete_geo_status, "field 'deleteGeoStatus' and method 'onDeleteClick'");
    target.deleteGeoStatus = view;
    deleteGeoStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.geoStatusIds = Utils.findRequiredViewAsType(decor, R.id.geo_status_ids, "field 'geoStatusIds'", RadioGroup.class);
    target.geoStatusTrip = Utils.findRequiredViewAsType(decor, R.id.geo_status_trip, "field 'geoStatusTrip'", RadioButton.class);
    target.geoStatusGroupRide = Utils.findRequiredViewAsType(decor, R.id.geo_status_group_ride, "field 'geoStatusGroupRide'", RadioButton.class);
    target.geoStatusCrash = Utils.findRequiredViewAsType(decor, R.id.geo_status_crash, "field 'geoStatusCrash'", RadioButton.class);
    target.geoStatusBreak = Utils.findRequiredViewAsType(decor, R.id.geo_status_break, "field 'geoStatusBreak'", RadioButton.class);
    view = Utils.findRequiredView(decor, R.id.close, "method 'onCloseClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(decor, R.id.timer_layout, "method 'onTimeLayoutClick'");
    timerLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeLayoutClick();
      }
    });

    // Colours and drawables are loaded through ContextCompat, and strings through the context's
    // Resources.
    Context context = decor.getContext();
    Resources res = context.getResources();
    target.normalColor = ContextCompat.getColor(context, R.color.black);
    target.wrongColor = ContextCompat.getColor(context, R.color.red);
    target.normalHintColor = ContextCompat.getColor(context, R.color.hint);
    target.timerNormalFrame = ContextCompat.getDrawable(context, R.drawable.black_rounded_frame);
    target.timerWrongFrame = ContextCompat.getDrawable(context, R.drawable.red_rounded_frame);
    target.createString = res.getString(R.string.geo_status_create);
    target.editString = res.getString(R.string.geo_status_edit);
    target.geoStatusTimerHint = res.getString(R.string.geo_status_timer_hint);
    target.geoStatusTimerWrong = res.getString(R.string.geo_status_timer_wrong);
    target.geStatusCloseConfirm = res.getString(R.string.geo_status_close_confirm);
    target.geoStatusDeleteConfirm = res.getString(R.string.geo_status_delete_confirm);
  }

  @Override
  public void unbind() {
    GeoStatusActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.timer = null;
    target.timerText = null;
    target.editGeoStatus = null;
    target.geoStatusText = null;
    target.deleteGeoStatus = null;
    target.geoStatusIds = null;
    target.geoStatusTrip = null;
    target.geoStatusGroupRide = null;
    target.geoStatusCrash = null;
    target.geoStatusBreak = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    editGeoStatusClickView.setOnClickListener(null);
    editGeoStatusClickView = null;
    geoStatusTextView.removeTextChangedListener(geoStatusTextWatcher);
    geoStatusTextWatcher = null;
    geoStatusTextView = null;
    deleteGeoStatusClickView.setOnClickListener(null);
    deleteGeoStatusClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    timerLayoutClickView.setOnClickListener(null);
    timerLayoutClickView = null;

    // Called last, so the base binding clears its own fields after this class has cleared its own.
    super.unbind();
  }
}
