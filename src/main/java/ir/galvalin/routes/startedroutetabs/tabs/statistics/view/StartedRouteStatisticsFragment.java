/*
 * Statistics tab fragment that renders the presenter's values into bound text views, a speed graph
 * and a status button. Its model comes from the parent fragment, which must implement
 * IStartedRouteModelProvider, and the presenter is built around that model. setUpView wires the
 * graph's callback to the presenter, sets the graph's minimum data bounds and creates the
 * StyledUnitStringMaker that the formatted fields share. Button clicks and the status dialog's
 * choice are forwarded to the presenter.
 */
package ir.galvalin.routes.startedroutetabs.tabs.statistics.view;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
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
import ir.galvalin.module.graphtoobig.Graph;
import ir.galvalin.routes.startedroutetabs.IStartedRouteModelProvider;
import ir.galvalin.routes.startedroutetabs.StartedRouteUtils;
import ir.galvalin.routes.startedroutetabs.model.IStartedRouteModel;
import ir.galvalin.routes.startedroutetabs.tabs.statistics.presenter.IStartedRouteStatisticsPresenter;
import ir.galvalin.routes.startedroutetabs.tabs.statistics.presenter.StartedRouteStatisticsPresenter;
import ir.galvalin.routes.utils.StyledUnitStringMaker;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.utils.StringUtils;

import java.util.List;

import org.joda.time.Duration;

public final class StartedRouteStatisticsFragment extends BaseMainFragment<Void, IStartedRouteStatisticsPresenter> implements IStartedRouteStatisticsView, IBaseBottomTabItem {

    /**
     * 15 km/h run through kmphToMps; used as the top edge of the graph's minimum data bounds.
     */
    private static final float MIN_MAX_SPEED_BOUND = UnitUtils.kmphToMps(15F);

    @BindView(R.id.root)
    View root;
    @BindView(R.id.timer)
    AppCompatTextView timerView;
    @BindView(R.id.distance)
    AppCompatTextView distanceView;
    @BindView(R.id.left_angle)
    AppCompatTextView leftAngleView;
    @BindView(R.id.right_angle)
    AppCompatTextView rightAngleView;
    @BindView(R.id.jumps_title)
    AppCompatTextView jumpsTitleView;
    @BindView(R.id.jump_height)
    AppCompatTextView jumpHeightView;
    @BindView(R.id.jump_length)
    AppCompatTextView jumpLengthView;
    @BindView(R.id.jump_count)
    AppCompatTextView jumpCountView;
    @BindView(R.id.average_speed)
    AppCompatTextView averageSpeedView;
    @BindView(R.id.max_speed)
    AppCompatTextView maxSpeedView;
    @BindView(R.id.graph)
    Graph speedGraphView;
    @BindView(R.id.max_forward_acceleration)
    AppCompatTextView maxForwardAccelerationView;
    @BindView(R.id.max_backward_acceleration)
    AppCompatTextView maxBackwardAccelerationView;
    @BindView(R.id.turns)
    AppCompatTextView turnsView;
    @BindView(R.id.status_button)
    ImageButton statusButton;
    @BindView(R.id.buttons_container)
    View buttonsContainer;
    /**
     * Built in setUpView; the field formatting methods dereference it, so they must not run before
     * setUpView.
     */
    private StyledUnitStringMaker styledUnitStringMaker;

    @Override
    public IStartedRouteStatisticsPresenter createPresenter() {
        return new StartedRouteStatisticsPresenter(this, getModel());
    }

    @Override
    public void setUpView(@Nullable Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);

        speedGraphView.setListener(getPresenter()::onGraphTooBig);
        // NaN is passed for the left and right edges, the 15 km/h value as the top and 0 as the
        // bottom.
        speedGraphView.setMinDataBounds(new RectF(Float.NaN, MIN_MAX_SPEED_BOUND, Float.NaN, 0));

        // getFraction with base and pbase 1 returns the resource fraction unscaled; it becomes the
        // relative size passed to createRelative.
        styledUnitStringMaker = StyledUnitStringMaker.createRelative(
                getResources().getFraction(R.fraction.started_route_measured_value_smaller_relative_text_size, 1, 1)
        );
    }

    @Override
    public void showTimer(Duration duration) {
        timerView.setText(StartedRouteUtils.formatWithThreeSections(duration));
    }

    @Override
    public void showDistance(float distanceKilometers) {
        // String.format uses the default locale, so digits and decimal separator follow it; 2.36
        // km becomes "2.4 " before the unit is appended.
        distanceView.setText(styledUnitStringMaker.appendAndStyleUnit(
                String.format("%.1f ", distanceKilometers),
                getString(R.string.kilometers_abbreviated))
        );
    }

    @Override
    public void showAngles(int left, int right) {
        fillAngle(leftAngleView, R.string.left_with_dot, left);
        fillAngle(rightAngleView, R.string.right_with_dot, right);
    }

    private void fillAngle(AppCompatTextView view, @StringRes int stringRes, int angle) {
        // The label gets a trailing space and the degrees string is formatted with the angle
        // value, for example 13.
        view.setText(styledUnitStringMaker.assembleWithSpaceAndPrefix(
                getString(stringRes) + " ",
                getString(R.string.degrees, angle))
        );
    }

    @Override
    public void showJumps(int count, float jumpHeight, float jumpLength) {
        // The count uses %d while height and length get two decimals, so a 1.5 m jump reads
        // "1.50".
        jumpCountView.setText(String.format("%d", count));
        fillJumpField(jumpHeightView, R.string.height_with_dot, jumpHeight);
        fillJumpField(jumpLengthView, R.string.length_with_dot, jumpLength);
    }

    private void fillJumpField(AppCompatTextView view, @StringRes int valueLabelStringRes, float value) {
        view.setText(styledUnitStringMaker.assembleWithPrefixAndUnit(
                getString(valueLabelStringRes) + " ",
                String.format("%.2f", value),
                " " + getString(R.string.meters_abbreviated)));
    }

    @Override
    public void showSpeed(int avgKmph, int maxKmph) {
        // Both speeds arrive already rounded to whole km/h, so %d formatting is enough.
        averageSpeedView.setText(styledUnitStringMaker.appendAndStyleUnit(
                String.format("%d ", avgKmph),
                getString(R.string.kilometers_per_hour_abbreviated))
        );
        maxSpeedView.setText(styledUnitStringMaker.appendAndStyleUnit(
                String.format("%d ", maxKmph),
                getString(R.string.kilometers_per_hour_abbreviated))
        );
    }

    @Override
    public void showSpeedGraph(List<PointF> abbreviatedPoints) {
        speedGraphView.setPoints(abbreviatedPoints);
    }

    @Override
    public void showAcceleration(float accelMpss, float decelMpss) {
        fillAccelerationField(maxForwardAccelerationView, accelMpss);
        fillAccelerationField(maxBackwardAccelerationView, decelMpss);
    }

    private void fillAccelerationField(AppCompatTextView field, float valueMpss) {
        // The sign is passed as a flag and only the magnitude is formatted: -2.34 gives false and
        // "2.3 ", while 0 and -0.0 both count as non-negative.
        field.setText(styledUnitStringMaker.assembleWithSignAndSuffix(
                valueMpss >= 0,
                String.format("%.1f ", Math.abs(valueMpss)),
                getString(R.string.meters_per_second_squared_abbreviated))
        );
    }

    @Override
    public void showTurns(int count) {
        turnsView.setText(StringUtils.convertIntToString(count));
    }

    @Override
    public void showStatus(RouteTrackStatus status) {
        statusButton.setImageResource(StartedRouteUtils.mapStatusToIcon(status));
    }

    @Override
    public void showStatusDialog(RouteTrackStatus currentStatus) {
        // The dialog's choice goes to the presenter's onNewStatus, which saves it through the
        // model before the icon changes.
        StartedRouteUtils.showStatusDialog(
                getMessageShower(),
                currentStatus,
                getPresenter()::onNewStatus
        );
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_started_route_statistics;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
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

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public void switchMode() {
    }

    private IStartedRouteModel getModel() {
        // requireParentFragment throws IllegalStateException when the fragment has no parent, and
        // the cast fails if the parent does not implement IStartedRouteModelProvider;
        // createPresenter depends on this lookup.
        return ((IStartedRouteModelProvider) requireParentFragment()).provideModel();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
