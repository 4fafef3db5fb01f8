/*
 * Display operations the statistics presenter drives: each show method renders one
 * already-computed value, with speeds in whole km/h, distance in kilometres and acceleration in
 * m/s².
 */
package ir.galvalin.routes.startedroutetabs.tabs.statistics.view;

import android.graphics.PointF;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.List;

import org.joda.time.Duration;

public interface IStartedRouteStatisticsView extends IBaseMVPView<Void> {
    void showStatusDialog(RouteTrackStatus currentStatus);

    void showStatus(RouteTrackStatus status);

    void showTimer(Duration duration);

    void showDistance(float distanceKilometers);

    void showAngles(int left, int right);

    void showJumps(int count, float jumpHeight, float jumpLength);

    void showSpeed(int avgKmph, int maxKmph);

    /**
     * X values are nanoseconds from the first sample, so the first point's x is 0.
     */
    void showSpeedGraph(List<PointF> abbreviatedPoints);

    void showAcceleration(float accelMpss, float decelMpss);

    void showTurns(int count);
}
