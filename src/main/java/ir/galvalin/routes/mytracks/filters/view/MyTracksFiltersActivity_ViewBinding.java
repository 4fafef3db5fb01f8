/*
 * Connects MyTracksFiltersActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and installs listeners that call the activity's handler methods, and
 * unbind undoes all of it. Views that carry a listener are also kept in this object's own fields
 * so that unbind can detach their listeners later. After unbind, the activity's view fields are
 * null, so its handlers and view methods must not run past that point.
 */
package ir.galvalin.routes.mytracks.filters.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.bradaza.views.SeekBarRangedView;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public final class MyTracksFiltersActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
	/**
	 * Set to null by unbind; a null value marks the binding as already released.
	 */
	private MyTracksFiltersActivity target;

	/**
	 * Each of these holds a view that received a listener, so that unbind can remove the listener
	 * again.
	 */
	private View view7f0a0197;

	private View view7f0a008c;

	private View view7f0a0106;

	private View view7f0a0296;

	private View view7f0a0077;

	private View view7f0a0452;

	private View view7f0a045b;

	private View view7f0a0457;

	private View view7f0a03cb;

	private View view7f0a045d;

	public MyTracksFiltersActivity_ViewBinding(MyTracksFiltersActivity target) {
		// Uses the window's decor view as the root under which every id is searched.
		this(target, target.getWindow().getDecorView());
	}

	public MyTracksFiltersActivity_ViewBinding(final MyTracksFiltersActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from the layout; the quoted text names the
		// field and method that needed the view, for the error message.
		view = Utils.findRequiredView(source, R.id.status_any, "field 'anyStatusView' and method 'onAnyStatusClick'");
		target.anyStatusView = view;
		view7f0a0452 = view;
		// DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
		// has run, so a fast double tap runs the handler only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onAnyStatusClick(clickedView);
			}
		});
		target.statusViewGroup = Utils.findRequiredViewAsType(source, R.id.status_cards, "field 'statusViewGroup'", ViewGroup.class);
		// The checkbox is looked up once, cast to AppCompatCheckBox for the field and treated as a
		// CompoundButton for the checked-change listener. That listener also fires when code calls
		// setChecked with a new state.
		view = Utils.findRequiredView(source, R.id.routed_only, "field 'routedOnlyView' and method 'onRoutedOnlyCheckedChange'");
		target.routedOnlyView = Utils.castView(view, R.id.routed_only, "field 'routedOnlyView'", AppCompatCheckBox.class);
		view7f0a03cb = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				target.onRoutedOnlyCheckedChange(isChecked);
			}
		});
		view = Utils.findRequiredView(source, R.id.length_title, "field 'lengthTitleView' and method 'onLengthTitleClick'");
		target.lengthTitleView = view;
		view7f0a0296 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onLengthTitleClick();
			}
		});
		target.lengthBlockView = Utils.findRequiredView(source, R.id.length_block, "field 'lengthBlockView'");
		target.lengthValueView = Utils.findRequiredViewAsType(source, R.id.length_value, "field 'lengthValueView'", AppCompatTextView.class);
		target.lengthSeekBarView = Utils.findRequiredViewAsType(source, R.id.length_seek_bar, "field 'lengthSeekBarView'", SeekBarRangedView.class);
		view = Utils.findRequiredView(source, R.id.duration_title, "field 'durationTitleView' and method 'onDurationTitleClick'");
		target.durationTitleView = view;
		view7f0a0197 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onDurationTitleClick();
			}
		});
		target.durationBlockView = Utils.findRequiredView(source, R.id.duration_block, "field 'durationBlockView'");
		target.durationValueView = Utils.findRequiredViewAsType(source, R.id.duration_value, "field 'durationValueView'", AppCompatTextView.class);
		target.durationSeekBarView = Utils.findRequiredViewAsType(source, R.id.duration_seek_bar, "field 'durationSeekBarView'", SeekBarRangedView.class);
		// The remaining views are bound only for their clicks, so the activity holds no field for
		// them.
		view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
		view7f0a008c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onBackButtonClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.status_trip, "method 'onTripStatusClick'");
		view7f0a045d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onTripStatusClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.status_group_trip, "method 'onGroupTripStatusClick'");
		view7f0a0457 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onGroupTripStatusClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.status_private_trip, "method 'onPrivateTripStatusClick'");
		view7f0a045b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onPrivateTripStatusClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.clear_button, "method 'onClearButtonClick'");
		view7f0a0106 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClearButtonClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.apply_button, "method 'onApplyButtonClick'");
		view7f0a0077 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onApplyButtonClick();
			}
		});
	}

	@Override
	public void unbind() {
		MyTracksFiltersActivity target = this.target;
		// A second unbind fails here because target was already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.anyStatusView = null;
		target.statusViewGroup = null;
		target.routedOnlyView = null;
		target.lengthTitleView = null;
		target.lengthBlockView = null;
		target.lengthValueView = null;
		target.lengthSeekBarView = null;
		target.durationTitleView = null;
		target.durationBlockView = null;
		target.durationValueView = null;
		target.durationSeekBarView = null;

		// Removing each listener stops the view from calling back into an activity that is no
		// longer bound.
		view7f0a0452.setOnClickListener(null);
		view7f0a0452 = null;
		((CompoundButton) view7f0a03cb).setOnCheckedChangeListener(null);
		view7f0a03cb = null;
		view7f0a0296.setOnClickListener(null);
		view7f0a0296 = null;
		view7f0a0197.setOnClickListener(null);
		view7f0a0197 = null;
		view7f0a008c.setOnClickListener(null);
		view7f0a008c = null;
		view7f0a045d.setOnClickListener(null);
		view7f0a045d = null;
		view7f0a0457.setOnClickListener(null);
		view7f0a0457 = null;
		view7f0a045b.setOnClickListener(null);
		view7f0a045b = null;
		view7f0a0106.setOnClickListener(null);
		view7f0a0106 = null;
		view7f0a0077.setOnClickListener(null);
		view7f0a0077 = null;

		// super.unbind runs last, after this class has released everything it bound.
		super.unbind();
	}
}
