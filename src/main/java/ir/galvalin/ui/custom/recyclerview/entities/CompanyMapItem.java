/*
 * Row model carrying a list of company addresses and a location for a map row, identified to the
 * adapter by COMPANY_MAP_ITEM. Both values are stored as given, so the list reference is shared
 * with the caller.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import android.location.Location;

import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

import java.util.List;

public class CompanyMapItem implements IBaseAdapterItem {
	private final List<CompanyAddress> addresses;
	private final Location location;

	public CompanyMapItem(List<CompanyAddress> addresses, Location location) {
		this.addresses = addresses;
		this.location = location;
	}

	public List<CompanyAddress> getAddresses() {
		return addresses;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.COMPANY_MAP_ITEM;
	}
}
