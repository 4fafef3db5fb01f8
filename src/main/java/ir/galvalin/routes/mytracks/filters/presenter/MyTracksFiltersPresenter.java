/*
 * Holds the track-filter choices for the filters screen and turns the view's range values into
 * stored length and duration ranges. The constructor fills open ends of the given bounds with
 * absolute limits passed through the clampers, then starts the current filters at those full
 * ranges. Each set event rebuilds the immutable MyTrackFilters through toBuilder, and the range
 * events also refresh the view's label. Apply hands the view a copy in which ends still at the
 * bounds become null, back hands it null, and both then finish the view.
 */
package ir.galvalin.routes.mytracks.filters.presenter;

import ir.galvalin.api.entities.routes.RouteTrackStatus;
import ir.galvalin.module.decimalrangeclamper.DecimalRangeClamper;
import ir.galvalin.routes.mytracks.filters.model.IMyTracksFiltersModel;
import ir.galvalin.routes.mytracks.filters.model.MyTrackFilters;
import ir.galvalin.routes.mytracks.filters.view.IMyTracksFiltersView;
import ir.galvalin.routes.utils.UnitUtils;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.MinMax;
import ir.galvalin.utils.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class MyTracksFiltersPresenter
        extends BasePresenter<Void, IMyTracksFiltersView, IMyTracksFiltersModel>
        implements IMyTracksFiltersPresenter {

    /**
     * Duration values are in seconds. The three units scale by 1, 60 and 3600 and carry the Joda
     * PeriodType used to format a clamped value.
     */
    private final DecimalRangeClamper<PeriodType> durationClamper =
            new DecimalRangeClamper<>(Arrays.asList(
                    DecimalRangeClamper.ClampUnit.create(1D, PeriodType.seconds()),
                    DecimalRangeClamper.ClampUnit.create(60D, PeriodType.minutes()),
                    DecimalRangeClamper.ClampUnit.create(60D * 60D, PeriodType.hours())));

    /**
     * Length has one unit with factor 1 and null data, so only rawValue of its results is ever
     * read.
     */
    private final DecimalRangeClamper<Object> lengthClamper =
            new DecimalRangeClamper<>(Collections.singletonList(DecimalRangeClamper.ClampUnit.create(1D, null)));

    /**
     * The constructor replaces this empty value with one whose ranges are the filled bounds.
     */
    private MyTrackFilters filters = MyTrackFilters.empty();
    /**
     * Full range for each filter after fillBounds. It is fixed for the presenter's life and used
     * both to map incoming values and to spot untouched ends in cleanupMinMax.
     */
    private final MinMax<Float> lengthBounds;
    private final MinMax<Float> durationBounds;

    /**
     * lengthBounds and durationBounds must be non-null. Either end may be null, and it then falls
     * back to the absolute limit.
     */
    public MyTracksFiltersPresenter(IMyTracksFiltersView view, IMyTracksFiltersModel model,
                                    MinMax<Float> lengthBounds, MinMax<Float> durationBounds) {
        super(view, model);
        // Open ends default to 500 and 5e4 * 1000 = 5e7 for length, and to 5 and
        // UnitUtils.hoursToSeconds(100f) seconds for duration.
        this.lengthBounds =
                fillBounds(lengthClamper, 500f, 5e4f * 1000f, lengthBounds);
        this.durationBounds =
                fillBounds(durationClamper, 5f, UnitUtils.hoursToSeconds(100f), durationBounds);
        // Both ranges begin at their full bounds, so the label updates in onAttach have concrete
        // ends to read.
        this.filters = filters.toBuilder()
                .setLength(this.lengthBounds)
                .setDuration(this.durationBounds)
                .build();
    }

    /**
     * The min end is clamped with DOWN_TO_UNIT and the max end with UP_TO_NEXT_10_POWER_OR_UNIT,
     * and their raw values form the new bounds. boundPoints itself must not be null, because its
     * ends are read directly.
     */
    private MinMax<Float> fillBounds(DecimalRangeClamper<?> clamper, float absoluteMin, float absoluteMax,
                                     MinMax<Float> boundPoints) {
        return MinMax.create(
                (float) clamper.clamp(boundPoints.min() != null ? boundPoints.min() : absoluteMin,
                        DecimalRangeClamper.ClampDirection.DOWN_TO_UNIT).rawValue(),
                (float) clamper.clamp(boundPoints.max() != null ? boundPoints.max() : absoluteMax,
                        DecimalRangeClamper.ClampDirection.UP_TO_NEXT_10_POWER_OR_UNIT).rawValue());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The duration label gets null periods so that both ends are rebuilt from the stored
        // range.
        updateLengthRangeLabel();
        updateDurationRangeLabel(null, null);
    }

    @Override
    public void onBackButtonClick() {
        // A null result means no filters are handed back.
        getView().setResult(null);
        getView().finish();
    }

    @Override
    public void onStatusSet(RouteTrackStatus status) {
        // status may be null, which build accepts; the other three fields are copied unchanged.
        this.filters = filters.toBuilder()
                .setStatus(status)
                .build();
    }

    @Override
    public void onRoutedOnlySet(boolean routedOnly) {
        this.filters = filters.toBuilder()
                .setRoutedOnly(routedOnly)
                .build();
    }

    @Override
    public void onLengthRangeSet(MinMax minMax) {
        // Each incoming end is mapped into lengthBounds by the Utils helper, then clamped with the
        // clamper's default direction before it is stored.
        double minNormalized = Utils.normalizedToAcceleratingRangeWithIntClamping(
                lengthBounds.requireMin(), lengthBounds.requireMax(), (float) minMax.requireMin());
        double maxNormalized = Utils.normalizedToAcceleratingRangeWithIntClamping(
                lengthBounds.requireMin(), lengthBounds.requireMax(), (float) minMax.requireMax());

        this.filters = filters.toBuilder()
                .setLength(MinMax.create(
                        (float) lengthClamper.clamp(minNormalized).rawValue(),
                        (float) lengthClamper.clamp(maxNormalized).rawValue()))
                .build();

        updateLengthRangeLabel();
    }

    private void updateLengthRangeLabel() {
        getView().setLengthLabel(filters.length().requireMin(), filters.length().requireMax());
    }

    @Override
    public void onDurationRangeSet(MinMax minMax) {
        double minNormalized = Utils.normalizedToAcceleratingRangeWithIntClamping(
                durationBounds.requireMin(), durationBounds.requireMax(), (float) minMax.requireMin());
        double maxNormalized = Utils.normalizedToAcceleratingRangeWithIntClamping(
                durationBounds.requireMin(), durationBounds.requireMax(), (float) minMax.requireMax());

        // The Clamped results are kept, not just their values, because each one's unit PeriodType
        // decides how its label period is expressed.
        DecimalRangeClamper.Clamped<PeriodType> minClamped = durationClamper.clamp(minNormalized);
        DecimalRangeClamper.Clamped<PeriodType> maxClamped = durationClamper.clamp(maxNormalized);

        this.filters = filters.toBuilder()
                .setDuration(MinMax.create((float) minClamped.rawValue(), (float) maxClamped.rawValue()))
                .build();

        // Raw seconds are rounded to whole seconds before the period is built, so the label can
        // differ from the stored float by up to half a second.
        updateDurationRangeLabel(
                Duration.standardSeconds(Math.round(minClamped.rawValue())).toPeriod(minClamped.unit().requireData()),
                Duration.standardSeconds(Math.round(maxClamped.rawValue())).toPeriod(maxClamped.unit().requireData()));
    }

    /**
     * Either argument may be null; that end is then rebuilt from the stored duration range through
     * getClampedPeriod.
     */
    private void updateDurationRangeLabel(Period min, Period max) {
        Period minPeriod = min;
        if (minPeriod == null)
            minPeriod = getClampedPeriod(filters.duration().requireMin());

        Period maxPeriod = max;
        if (maxPeriod == null)
            maxPeriod = getClampedPeriod(filters.duration().requireMax());

        getView().setDurationLabel(minPeriod, maxPeriod);
    }

    /**
     * Clamps a stored duration in seconds again to find which unit's PeriodType to express it in.
     */
    private Period getClampedPeriod(float normalized) {
        DecimalRangeClamper.Clamped<PeriodType> clamped = durationClamper.clamp(normalized);
        return Duration.standardSeconds(Math.round(clamped.rawValue()))
                .toPeriod(clamped.unit().requireData());
    }

    @Override
    public void onClearButtonClick() {
        // Resets to the shared empty filters, whose length and duration are MinMax.empty() rather
        // than the bounds, then asks the view to reset its controls.
        this.filters = MyTrackFilters.empty();
        getView().resetFilters();
    }

    @Override
    public void onApplyButtonClick() {
        // Ends still at their bounds are sent as null; see cleanupMinMax.
        getView().setResult(minifyFilters(filters));
        getView().finish();
    }

    private MyTrackFilters minifyFilters(MyTrackFilters filters) {
        return filters.toBuilder()
                .setLength(cleanupMinMax(lengthBounds, filters.length()))
                .setDuration(cleanupMinMax(durationBounds, filters.duration()))
                .build();
    }

    /**
     * Returns given itself when neither end equals the matching bound. Otherwise it returns a new
     * MinMax with each matching end set to null. For bounds (500, 5e7) and given (500, 2000) the
     * result is (null, 2000). Objects.equals compares the boxed Floats by value and tolerates null
     * ends.
     */
    private MinMax<Float> cleanupMinMax(MinMax<Float> absolute, MinMax<Float> given) {
        Float min = given.min();
        boolean resetMin;
        if (resetMin = Objects.equals(min, absolute.min()))
            min = null;

        Float max = given.max();
        boolean resetMax;
        if (resetMax = Objects.equals(max, absolute.max()))
            max = null;

        // A new range is built only when an end was cleared, so an untouched range keeps its
        // instance.
        if (resetMin || resetMax)
            return MinMax.create(min, max);

        return given;
    }

}
