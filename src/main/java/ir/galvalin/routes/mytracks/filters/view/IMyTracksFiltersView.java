/*
 * Contract the filters presenter drives: it refreshes the length and duration range labels, clears
 * the widgets, hands back the chosen filters and closes the screen.
 */
package ir.galvalin.routes.mytracks.filters.view;

import ir.galvalin.routes.mytracks.filters.model.MyTrackFilters;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import org.joda.time.Period;

public interface IMyTracksFiltersView extends IBaseMVPView<Void> {

	void setLengthLabel(float minLengthMeters, float maxLengthMeters);

	void setDurationLabel(Period minDuration, Period maxDuration);

	void resetFilters();

	void setResult(MyTrackFilters filters);

	void finish();

}
