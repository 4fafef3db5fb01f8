/*
 * Android fragment that shows the timer tab of a started route and acts as the view for its
 * presenter. It formats durations, distances, speeds and status icons, and forwards button clicks
 * and dialog answers to the presenter. It must be a child of a fragment implementing
 * IStartedRouteModelProvider, which supplies the shared model. The presenter also receives the
 * system LocationManager and the display rotation, which is read when the presenter is set up.
 */
package ir.galvalin.routes.startedroutetabs.tabs.timer.view;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageButton;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.module.angleview.AngleView;
import ir.galvalin.module.buttonwithtextatstart.ButtonWithTextAndIcon;
import ir.galvalin.routes.dialog.EnableGpsToStartTrackingDialog;
import ir.galvalin.routes.dialog.FinishRideDialog;
import ir.galvalin.routes.startedroutetabs.IStartedRouteModelProvider;
import ir.galvalin.routes.startedroutetabs.StartedRouteUtils;
import ir.galvalin.routes.startedroutetabs.model.IStartedRouteModel;
import ir.galvalin.routes.startedroutetabs.tabs.timer.presenter.IStartedRouteTimerPresenter;
import ir.galvalin.routes.startedroutetabs.tabs.timer.presenter.StartedRouteTimerPresenter;
import ir.galvalin.routes.tripfinishtabs.container.view.TripFinishTabsFragment;
import ir.galvalin.routes.utils.StyledUnitStringMaker;

import java.util.Locale;
import java.util.Objects;

import org.joda.time.Duration;

public final class StartedRouteTimerFragment extends BaseMainFragment<Void, IStartedRouteTimerPresenter>
		implements IStartedRouteTimerView, IBaseBottomTabItem {

	@BindView(R.id.timer) AppCompatTextView timerView;
	@BindView(R.id.angle) AngleView angleView;
	@BindView(R.id.distance) AppCompatTextView distanceView;
	@BindView(R.id.speed) AppCompatTextView speedView;
	@BindView(R.id.status_button) ImageButton statusButton;
	@BindView(R.id.pause_continue_button) ButtonWithTextAndIcon pauseContinueButton;

	/**
	 * Created in setUpView from the pixel size of the smaller measured-value text dimension;
	 * showDistance and showSpeed use it, so they must not run before the view is set up.
	 */
	private StyledUnitStringMaker styledUnitStringMaker;

	@Override
	public IStartedRouteTimerPresenter createPresenter() {
		// Throws NullPointerException if the context returns no location service.
		return new StartedRouteTimerPresenter(
				this,
				getModel(),
				(LocationManager) Objects.requireNonNull(
						requireContext().getSystemService(Context.LOCATION_SERVICE)
				)
		);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_started_route_timer;
	}

	@Override
	public void setUpPresenter() {
		super.setUpPresenter();

		// Display.getRotation yields one of the Surface.ROTATION_* constants; the presenter
		// forwards it to toggleTracking.
		int screenRotation = requireActivity().getWindowManager().getDefaultDisplay().getRotation();
		getPresenter().onScreenRotationSet(screenRotation);
	}

	@Override
	public void setUpView(Bundle savedInstanceState) {
		super.setUpView(savedInstanceState);

		styledUnitStringMaker =
				StyledUnitStringMaker.createAbsolute(
						getResources().getDimensionPixelSize(
										R.dimen.started_route_timer_measured_value_smaller_text_size
						)
				);
	}

	@Override
	public void showTime(Duration timeDuration) {
		timerView.setText(StartedRouteUtils.formatWithThreeSections(timeDuration));
	}

	@Override
	public void showAngle(int degreesFinal) {
		angleView.setAngleDegrees(degreesFinal);
	}

	@Override
	public void showDistance(float kilometers) {
		String unitKm = getString(R.string.kilometers_abbreviated);
		// One decimal place, with separator and digits from the device locale, e.g. 3.14159
		// becomes "3.1 "; the trailing space separates the number from the unit.
		String unitizedDistance = String.format(Locale.getDefault(), "%.1f ", kilometers);
		distanceView.setText(styledUnitStringMaker.appendAndStyleUnit(unitizedDistance, unitKm));
	}

	@Override
	public void showSpeed(int speedKmph) {
		final String unitKmph = getString(R.string.kilometers_per_hour_abbreviated);
		// Whole number with a trailing space, e.g. 42 becomes "42 " before the unit is appended.
		String unitizedSpeed = String.format(Locale.getDefault(), "%d ", speedKmph);
		speedView.setText(styledUnitStringMaker.appendAndStyleUnit(unitizedSpeed, unitKmph));
	}

	@Override
	public void showPaused(boolean paused) {
		// Paused shows the continue label and clears the activated state; running shows the pause
		// label and sets it.
		@StringRes int textRes = paused
				? R.string.route_timer_continue_button : R.string.route_timer_pause_button;

		pauseContinueButton.setText(textRes);
		pauseContinueButton.setActivated(!paused);
	}

	@Override
	public void showStatus(RouteTrackStatus status) {
		statusButton.setImageResource(StartedRouteUtils.mapStatusToIcon(status));
	}

	@Override
	public void showStatusDialog(RouteTrackStatus status) {
		// The chosen status goes to onNewStatus, so the icon changes only once the model accepts
		// it.
		StartedRouteUtils.showStatusDialog(
				getMessageShower(),
				status,
				getPresenter()::onNewStatus
		);
	}

	@Override
	public void showEnableGpsDialog() {
		// getPresenter() is called when the dialog answers, not when the dialog is built.
		getMessageShower()
				.showDialog(
						new EnableGpsToStartTrackingDialog(
								doEnableGps -> getPresenter().onEnableGpsAction(doEnableGps)
						)
				);
	}

	@Override
	public void showFinishRideDialog() {
		getMessageShower().showDialog(
				new FinishRideDialog(doFinalize -> getPresenter().onFinishDecision(doFinalize))
		);
	}

	@Override
	public void navigateToFinishTrack() {
		// Adds the trip-finish tabs fragment as a new bottom item of the main activity.
		getMainActivity().addBottomItem(TripFinishTabsFragment.getInstance());
	}

	@OnClick(R.id.photo_button)
	void onPhotoButtonClick() {
		getPresenter().onPhotoButtonClick();
	}

	@OnClick(R.id.status_button)
	void onStatusButtonClick() {
		getPresenter().onStatusButtonClick();
	}

	@OnClick(R.id.place_button)
	void onPlaceButtonClick() {
		getPresenter().onPlaceButtonClick();
	}

	@OnClick(R.id.finish_button)
	void onFinishButtonClick() {
		getPresenter().onFinishButtonClick();
	}

	@OnClick(R.id.pause_continue_button)
	void onPauseContinueButtonClick() {
		getPresenter().onPauseContinueButtonClick();
	}

	@Override
	public RecyclerView getRecyclerView() {
		return null;
	}

	@Override
	public BaseMainFragment<?,?> getVisibleFragment() {
		return this;
	}

	@Override
	public BaseFragment getFragment() {
		return this;
	}

	@Override
	public void switchMode() {

	}

	private IStartedRouteModel getModel() {
		// requireParentFragment throws when there is no parent, and the cast fails if the parent
		// is not an IStartedRouteModelProvider.
		return ((IStartedRouteModelProvider) requireParentFragment()).provideModel();
	}

	@Override
	public void goToGpsSettings() {
		Context c = requireContext();
		// Opens the system location-source settings screen; no result is read back.
		Intent gpsSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		c.startActivity(gpsSettingsIntent);
	}
}
