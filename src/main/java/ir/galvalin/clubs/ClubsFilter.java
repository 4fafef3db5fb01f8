/*
 * Builds the club filter choices: three entries, each pairing a fixed id with a localized label,
 * with the default one marked as chosen. The presenter switches on these same ids to pick extra
 * request parameters.
 */
package ir.galvalin.clubs;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.clubs.filter.FilterType;

import java.util.ArrayList;

public class ClubsFilter
{
	/**
	 * The forward reference is legal because the qualified constant is a compile-time constant, so
	 * its value is inlined rather than read before initialization.
	 */
	public static final String DEFAULT_FILTER_TYPE_ID = ClubsFilter.ALL_CLUBS_FILTER_TYPE_ID;

	public static final String ALL_CLUBS_FILTER_TYPE_ID = "all_clubs";
	public static final String MEMBERSHIP_FILTER_TYPE_ID = "member";
	public static final String ADMIN_FILTER_TYPE_ID = "admin";

	public static ArrayList<FilterType> createFilterTypes()
	{
		ArrayList<FilterType> filterTypes = new ArrayList<>();
		filterTypes.add(new FilterType(ALL_CLUBS_FILTER_TYPE_ID, Application.getContext().getString(R.string.all_clubs)));
		filterTypes.add(new FilterType(MEMBERSHIP_FILTER_TYPE_ID, Application.getContext().getString(R.string.is_member)));
		filterTypes.add(new FilterType(ADMIN_FILTER_TYPE_ID, Application.getContext().getString(R.string.admin)));

		FilterType.setChosenFilterType(filterTypes, DEFAULT_FILTER_TYPE_ID);

		return filterTypes;
	}
}
