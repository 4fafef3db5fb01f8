/*
 * Static helpers for started routes. They map a RouteTrackStatus to drawable and color resource
 * ids, open the status-picking dialog through a message shower, and format elapsed time as a
 * three-part clock string. The class cannot be instantiated. Its only state is one shared,
 * immutable period formatter.
 */
package ir.galvalin.routes.startedroutetabs;

import android.content.res.Resources;

import androidx.core.util.Consumer;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.app.Application;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.dialog.SetRouteStatusDialog;
import ir.galvalin.ui.mvp.view.IMessageShower;

import org.joda.time.Duration;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class StartedRouteUtils {
    private StartedRouteUtils() {
    }

    public static int mapStatusToIcon(RouteTrackStatus status) {
        int icon;
        // Each of the four known statuses has its own icon. Any other status throws
        // IllegalStateException, and a null status throws NullPointerException at the switch.
        switch (status) {
            case EMPTY:
                icon = R.drawable.ic_button_status;
                break;
            case TRIP:
                icon = R.drawable.ic_button_trip;
                break;
            case GROUP:
                icon = R.drawable.ic_button_group;
                break;
            case PRIVATE:
                icon = R.drawable.ic_button_visibility;
                break;
            default:
                throw new IllegalStateException();
        }

        return icon;
    }

    public static Pair<Integer, Integer> mapStatusToMapIconAndColor(RouteTrackStatus status) {
        final int icon;
        final int color;

        // EMPTY uses a white icon with white color, and the other three use their normal icon with
        // green. The Pair holds the drawable id first and the color id second.
        switch (status) {
            case EMPTY:
                icon = R.drawable.ic_button_status_white;
                color = R.color.white;
                break;
            case TRIP:
                icon = R.drawable.ic_button_trip;
                color = R.color.green;
                break;
            case GROUP:
                icon = R.drawable.ic_button_group;
                color = R.color.green;
                break;
            case PRIVATE:
                icon = R.drawable.ic_button_visibility;
                color = R.color.green;
                break;
            default:
                throw new IllegalStateException();
        }

        return Pair.create(icon, color);
    }

    public static void showStatusDialog(IMessageShower messageShower, RouteTrackStatus initialValue, Consumer<RouteTrackStatus> onOk) {
        // The dialog starts at initialValue and passes the chosen status to onOk.
        messageShower.showDialog(new SetRouteStatusDialog(initialValue, onOk));
    }

    /**
     * Every field prints at least two digits, zeros included, joined by colons. Duration.toPeriod
     * fills only hours and smaller fields, so hours can exceed 24.
     */
    private static final PeriodFormatter timerFormatter = new PeriodFormatterBuilder()
            .printZeroAlways().minimumPrintedDigits(2)
            .appendHours()
            .appendLiteral(":")
            .appendMinutes()
            .appendLiteral(":")
            .appendSeconds()
            .toFormatter();

    /**
     * For example, 3725 seconds prints as 01:02:05 and 90000 seconds as 25:00:00; milliseconds are
     * not printed.
     */
    public static String formatWithThreeSections(Duration duration) {
        return timerFormatter.print(duration.toPeriod());
    }

    private static Resources getResources() {
        return Application.getContext().getResources();
    }
}
