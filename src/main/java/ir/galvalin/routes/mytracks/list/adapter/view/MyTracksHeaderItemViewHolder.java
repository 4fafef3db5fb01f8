/*
 * Fills the summary header row from a MyTracksHeaderItem. bind sets each text view in turn,
 * pairing a formatted number with a unit string: distance and the duration parts use the big-unit
 * style maker, and the other values use the small one. Duration, jumps and lean angles are
 * assembled by helper methods from several styled pieces, joined as spanned text so the unit
 * styling survives concatenation.
 */
package ir.galvalin.routes.mytracks.list.adapter.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksHeaderItem;
import ir.galvalin.routes.utils.StyledUnitStringMaker;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class MyTracksHeaderItemViewHolder extends BaseViewHolder {

    @BindView(R.id.distance_value)
    AppCompatTextView distanceView;

    @BindView(R.id.trip_count_value)
    AppCompatTextView tripCountView;

    @BindView(R.id.duration_value)
    AppCompatTextView durationView;

    @BindView(R.id.average_speed)
    AppCompatTextView averageSpeedView;

    @BindView(R.id.turn_count)
    AppCompatTextView turnCountView;

    @BindView(R.id.max_speed)
    AppCompatTextView maxSpeedView;

    @BindView(R.id.jumps)
    AppCompatTextView jumpsView;

    @BindView(R.id.acceleration)
    AppCompatTextView accelerationView;

    @BindView(R.id.angles)
    AppCompatTextView anglesView;

    /**
     * Built from R.dimen.my_tracks_header_big_unit and used for distance and each duration part.
     */
    private final StyledUnitStringMaker styledUnitStringMakerBig;

    private final StyledUnitStringMaker styledUnitStringMakerSmall;

    /**
     * Both makers are created once per holder from pixel sizes in resources, so rebinding does not
     * re-read dimensions.
     */
    public MyTracksHeaderItemViewHolder(View view) {
        super(view);
        styledUnitStringMakerBig = StyledUnitStringMaker.createAbsolute(view.getContext()
                .getResources().getDimensionPixelSize(R.dimen.my_tracks_header_big_unit));
        styledUnitStringMakerSmall = StyledUnitStringMaker.createAbsolute(view.getContext()
                .getResources().getDimensionPixelSize(R.dimen.my_tracks_header_small_unit));
    }

    /**
     * String.format without a Locale uses the default format locale, so digits and decimal
     * separators follow the device settings.
     */
    public void bind(MyTracksHeaderItem item) {
        distanceView.setText(styledUnitStringMakerBig.appendAndStyleUnit(
                String.format("%.1f", UnitUtils.mToKm(item.distance())),
                getString(R.string.kilometers_abbreviated)));
        tripCountView.setText(String.format("%d", item.trackCount()));
        bindDuration(item);
        // Speeds are kept in m/s and shown in whole km/h, half up, so 23.5 km/h shows as 24.
        averageSpeedView.setText(styledUnitStringMakerSmall.appendAndStyleUnit(
                String.format("%d", UnitUtils.mpsToKmphInt(item.averageSpeed())),
                getString(R.string.kilometers_per_hour_abbreviated)));
        turnCountView.setText(String.format("%d", item.turnCount()));
        maxSpeedView.setText(styledUnitStringMakerSmall.appendAndStyleUnit(
                String.format("%d", UnitUtils.mpsToKmphInt(item.maxSpeed())),
                getString(R.string.kilometers_per_hour_abbreviated)));
        bindJumps(item);
        accelerationView.setText(styledUnitStringMakerSmall.appendAndStyleUnit(
                String.format("%.1f", item.maxForwardAcceleration()),
                getString(R.string.meters_per_second_squared_abbreviated)));
        bindAngles(item);
    }

    private void bindDuration(MyTracksHeaderItem item) {
        // toPeriod splits the duration into hours, minutes, seconds and millis, and
        // normalizedStandard with dayTime moves whole 24-hour blocks into days. For example,
        // 90,060,000 ms becomes 1 day, 1 hour and 1 minute. Seconds and millis are not displayed,
        // so 59 seconds shows as 0 minutes.
        Period period = item.duration().toPeriod().normalizedStandard(PeriodType.dayTime());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendOneTimeUnit(builder, period.getDays(), R.string.abbr_time_unit_day_no_space, false);
        appendOneTimeUnit(builder, period.getHours(), R.string.abbr_time_unit_hour_no_space, false);
        // Minutes pass true, so they always appear: a zero duration still reads as 0 minutes, and
        // exactly 2 hours shows hours and 0 minutes but no days.
        appendOneTimeUnit(builder, period.getMinutes(),
                R.string.abbr_time_unit_minute_no_space, true);
        durationView.setText(builder);
    }

    private void appendOneTimeUnit(SpannableStringBuilder builder, int value,
                                   int unitId, boolean append) {
        // Zero values are skipped unless the unit must always be shown
        if (append || value != 0) {
            // The separator goes only between parts, never before the first one.
            if (builder.length() != 0) {
                builder.append(getString(R.string.abbr_time_unit_separator));
            }
            builder.append(styledUnitStringMakerBig.appendAndStyleUnit(
                    String.format("%d", value), getString(unitId)));
        }
    }

    /**
     * Each jump value gets two decimals, its prefix and the metre unit; TextUtils.concat joins the
     * two parts with the big_space string and keeps their spans.
     */
    private void bindJumps(MyTracksHeaderItem item) {
        Spanned height = styledUnitStringMakerSmall.assembleWithPrefixAndUnit(
                getString(R.string.height_with_dot),
                String.format("%.2f", item.highestJumpHeight()),
                getString(R.string.meters_abbreviated));
        Spanned length = styledUnitStringMakerSmall.assembleWithPrefixAndUnit(
                getString(R.string.length_with_dot),
                String.format("%.2f", item.longestJumpLength()),
                getString(R.string.meters_abbreviated));
        jumpsView.setText(TextUtils.concat(height, new SpannedString(getString(R.string.big_space)), length));
    }

    /**
     * Angles are rounded with Math.round, which rounds half up, so 32.5 shows as 33; the unit
     * argument is empty, leaving the degrees string to carry the value text.
     */
    private void bindAngles(MyTracksHeaderItem item) {
        Spanned left = styledUnitStringMakerSmall.assembleWithPrefixAndUnit(
                getString(R.string.left_with_dot),
                getString(R.string.degrees, Math.round(item.maxLeftLeanAngle())),
                "");
        Spanned right = styledUnitStringMakerSmall.assembleWithPrefixAndUnit(
                getString(R.string.right_with_dot),
                getString(R.string.degrees, Math.round(item.maxRightLeanAngle())),
                "");
        anglesView.setText(TextUtils.concat(left, new SpannedString(getString(R.string.big_space)), right));
    }

}
