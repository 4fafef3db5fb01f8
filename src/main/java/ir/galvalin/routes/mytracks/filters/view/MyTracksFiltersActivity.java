/*
 * Filter screen for the user's own tracks that is opened with length and duration bounds and
 * returns a MyTrackFilters as the activity result. createPresenter builds the presenter from the
 * bounds in the launching intent. Every click, checkbox change and seek bar movement is then
 * forwarded to the presenter, which calls back through the IMyTracksFiltersView methods to refresh
 * labels, reset widgets, set the result and close. Whether a length or duration section is on is
 * held in the activated flag of its title view, and the visibility of its block follows that flag.
 */
package ir.galvalin.routes.mytracks.filters.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.github.bradaza.views.SeekBarRangedView;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.routes.mytracks.filters.model.MyTrackFilters;
import ir.galvalin.routes.mytracks.filters.model.MyTracksFiltersModel;
import ir.galvalin.routes.mytracks.filters.presenter.IMyTracksFiltersPresenter;
import ir.galvalin.routes.mytracks.filters.presenter.MyTracksFiltersPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.MinMax;
import ir.galvalin.utils.Utils;

import java.util.Objects;

import org.joda.time.Period;

public final class MyTracksFiltersActivity extends BaseMVPActivity<Void, IMyTracksFiltersPresenter> implements IMyTracksFiltersView {

	/**
	 * Intent extra keys shared with callers; startForResult writes the two bounds keys and
	 * createPresenter reads them back.
	 */
	public static final String LENGTH_BOUNDS_METERS_EXTRA = "LENGTH_BOUNDS_METERS_EXTRA";
	public static final String DURATION_BOUNDS_EXTRA = "DURATION_BOUNDS_METERS_EXTRA";
	public static final String FILTER_RESULT_EXTRA = "FILTER_RESULT";

	@BindView(R.id.status_any) View anyStatusView;
	@BindView(R.id.status_cards) ViewGroup statusViewGroup;
	@BindView(R.id.routed_only) AppCompatCheckBox routedOnlyView;

	@BindView(R.id.length_title) View lengthTitleView;
	@BindView(R.id.length_block) View lengthBlockView;
	@BindView(R.id.length_value) AppCompatTextView lengthValueView;
	@BindView(R.id.length_seek_bar) SeekBarRangedView lengthSeekBarView;

	@BindView(R.id.duration_title) View durationTitleView;
	@BindView(R.id.duration_block) View durationBlockView;
	@BindView(R.id.duration_value) AppCompatTextView durationValueView;
	@BindView(R.id.duration_seek_bar) SeekBarRangedView durationSeekBarView;


	/**
	 * Both bounds go in as Serializable extras, which createPresenter requires. The result is
	 * delivered to the fragment's onActivityResult under requestCode.
	 */
	public static void startForResult(Fragment fragment, int requestCode,
									  MinMax<Float> lengthBoundsMeters,
									  MinMax<Float> durationBoundsMillis) {
		fragment.startActivityForResult(new Intent(fragment.requireContext(), MyTracksFiltersActivity.class)
				.putExtra(LENGTH_BOUNDS_METERS_EXTRA, lengthBoundsMeters)
				.putExtra(DURATION_BOUNDS_EXTRA, durationBoundsMillis), requestCode);
	}

	@OnClick(R.id.back_button) void onBackButtonClick() {
		getPresenter().onBackButtonClick();
	}

	/**
	 * A null status stands for any status; the clicked card is passed in so it can be marked
	 * selected.
	 */
	@OnClick(R.id.status_any) void onAnyStatusClick(View view) {
		setStatusSelection(view, null);
	}

	@OnClick(R.id.status_trip) void onTripStatusClick(View view) {
		setStatusSelection(view, RouteTrackStatus.TRIP);
	}

	@OnClick(R.id.status_group_trip) void onGroupTripStatusClick(View view) {
		setStatusSelection(view, RouteTrackStatus.GROUP);
	}

	@OnClick(R.id.status_private_trip) void onPrivateTripStatusClick(View view) {
		setStatusSelection(view, RouteTrackStatus.PRIVATE);
	}

	@OnCheckedChanged(R.id.routed_only) void onRoutedOnlyCheckedChange(boolean isChecked) {
		getPresenter().onRoutedOnlySet(isChecked);
	}

	/**
	 * Title clicks always pass true, so the presenter receives the full range whether the section
	 * is being opened or closed.
	 */
	@OnClick(R.id.length_title) void onLengthTitleClick() {
		toggleLengthActivation(true);
	}

	@OnClick(R.id.duration_title) void onDurationTitleClick() {
		toggleDurationActivation(true);
	}

	@OnClick(R.id.clear_button) void onClearButtonClick() {
		getPresenter().onClearButtonClick();
	}

	@OnClick(R.id.apply_button) void onApplyButtonClick() {
		getPresenter().onApplyButtonClick();
	}

	/**
	 * super is not called, so the system back key goes through the presenter like the on-screen
	 * back button, and the screen closes only when finish is called.
	 */
	@Override public void onBackPressed() {
		getPresenter().onBackButtonClick();
	}

	@Override
	public IMyTracksFiltersPresenter createPresenter() {
		Intent intent = getIntent();
		// The casts are unchecked; a missing extra throws NullPointerException here instead of
		// failing later inside the presenter.
		MinMax<Float> lengthBounds = Objects.requireNonNull((MinMax<Float>) intent.getSerializableExtra(LENGTH_BOUNDS_METERS_EXTRA));
		MinMax<Float> durationBounds = Objects.requireNonNull((MinMax<Float>) intent.getSerializableExtra(DURATION_BOUNDS_EXTRA));
		return new MyTracksFiltersPresenter(this, new MyTracksFiltersModel(), lengthBounds, durationBounds);
	}

	@Override
	public void setUpView(Bundle savedInstanceState) {
		super.setUpView(savedInstanceState);

		setAnyStatusSelected();

		setUpSeekBar(lengthSeekBarView, getPresenter()::onLengthRangeSet);
		setUpSeekBar(durationSeekBarView, getPresenter()::onDurationRangeSet);
	}

	/**
	 * Both the final and the in-progress values are forwarded, so the presenter receives every
	 * intermediate range during a drag, not only the one at release.
	 */
	private void setUpSeekBar(SeekBarRangedView seekBar, Consumer<MinMax<Float>> consumer) {
		seekBar.setOnSeekBarRangedChangeListener(new SeekBarRangedView.OnSeekBarRangedChangeListener() {
			@Override
			public void onChanged(SeekBarRangedView seekbar, float minValue, float maxValue) {
				consumer.accept(MinMax.create(minValue, maxValue));
			}

			@Override
			public void onChanging(SeekBarRangedView seekbar, float minValue, float maxValue) {
				consumer.accept(MinMax.create(minValue, maxValue));
			}
		});
	}

	/**
	 * active only decides whether the presenter is told; the section's on or off state is flipped
	 * either way.
	 */
	private void toggleLengthActivation(boolean active) {
		Consumer<MinMax<Float>> consumer = active ? getPresenter()::onLengthRangeSet : range -> {};
		toggleActivation(lengthTitleView, lengthBlockView, lengthSeekBarView, consumer);
	}

	private void toggleDurationActivation(boolean active) {
		Consumer<MinMax<Float>> consumer = active ? getPresenter()::onDurationRangeSet : range -> {};
		toggleActivation(durationTitleView, durationBlockView, durationSeekBarView, consumer);
	}

	/**
	 * Flips the title's activated flag, shows or hides the block to match, and moves the thumbs
	 * back to 0 and 1, so a section always reopens at the full range.
	 */
	private void toggleActivation(View titleView, View blockView, SeekBarRangedView seekBar, Consumer<MinMax<Float>> consumer) {
		boolean activated = !titleView.isActivated();
		titleView.setActivated(activated);
		Utils.setViewVisibleOrGone(blockView, activated);
		seekBar.setSelectedMinValue(0);
		seekBar.setSelectedMaxValue(1);
		consumer.accept(MinMax.fullNormalized());
	}

	/**
	 * Every card is deactivated first, so among the children of statusViewGroup only the clicked
	 * one stays marked. The status is then reported, which is null for the any card.
	 */
	private void setStatusSelection(View view, RouteTrackStatus status) {
		clearStatusSelection();
		view.setActivated(true);
		getPresenter().onStatusSet(status);
	}

	private void setAnyStatusSelected() {
		clearStatusSelection();
		anyStatusView.setActivated(true);
	}

	private void clearStatusSelection() {
		for (int i=0; i<statusViewGroup.getChildCount(); i++)
			statusViewGroup.getChildAt(i).setActivated(false);
	}

	@Override
	public void setLengthLabel(float minLengthMeters, float maxLengthMeters) {
		lengthValueView.setText(getString(R.string.range_with_dash, getUnitString(minLengthMeters), getUnitString(maxLengthMeters)));
	}

	/**
	 * Values below 1000 are shown in meters. Larger values are divided by 1000, shown in
	 * kilometers and rounded to a whole number: 750 gives 750 with the meter suffix, while 1500
	 * becomes 1.5, which Math.round turns into 2 with the kilometer suffix.
	 */
	private String getUnitString(float length) {
		String units = length < 1000 ? getString(R.string.meters_abbreviated) : getString(R.string.kilometers_abbreviated);
		if (length >= 1000)
			length /= 1000;
		return String.format("%d%s", Math.round(length), units);
	}

	/**
	 * Each end is formatted on its own by DateUtils and joined through range_with_dash, the same
	 * way setLengthLabel joins its two ends.
	 */
	@Override
	public void setDurationLabel(Period startDuration, Period endDuration) {
		durationValueView.setText(getString(R.string.range_with_dash,
				DateUtils.formatPeriodWithAbbreviations(startDuration),
				DateUtils.formatPeriodWithAbbreviations(endDuration)));
	}

	/**
	 * Open sections are closed with active false, so the seek bars snap back without reporting a
	 * range. Unchecking routedOnlyView can still fire onRoutedOnlyCheckedChange.
	 */
	@Override
	public void resetFilters() {
		setAnyStatusSelected();
		routedOnlyView.setChecked(false);
		if (lengthBlockView.getVisibility() == View.VISIBLE)
			toggleLengthActivation(false);
		if (durationBlockView.getVisibility() == View.VISIBLE)
			toggleDurationActivation(false);
	}

	@Override
	public void setResult(MyTrackFilters result) {
		if (result == null)
			setResult(RESULT_CANCELED);
		else
			setResult(RESULT_OK, new Intent().putExtra(FILTER_RESULT_EXTRA, result));
	}

	@Override

	protected int getLayoutID() {
		return R.layout.fragment_my_tracks_filters;
	}

}
