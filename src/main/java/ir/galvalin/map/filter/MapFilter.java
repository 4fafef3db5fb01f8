/*
 * Serializable set of five map toggles (trip, group ride, crash, break and companies) that travels
 * between screens and persists through Preferences. Every flag starts enabled, and clear restores
 * that state. initFromPreferences loads the saved values and saveToPreferences writes them back.
 * wasChanged compares the current flags against whatever is stored.
 */
package ir.galvalin.map.filter;

import ir.galvalin.app.Preferences;
import ir.galvalin.filter.IFilter;

import java.io.Serializable;

public class MapFilter implements Serializable, IFilter {
    private boolean isTripStatusEnabled = true;
    private boolean isGroupRideStatusEnabled = true;
    private boolean isCrashStatusEnabled = true;
    private boolean isBreakStatusEnabled = true;
    private boolean isCompaniesEnabled = true;

    @Override
    public boolean wasChanged() {
        // True as soon as any flag differs from its stored value; for example, a fresh filter (all
        // true) checked against a stored trip value of false reports a change.
        return (
            this.isTripStatusEnabled != Preferences.loadGeoStatusFilterTrip() ||
            this.isGroupRideStatusEnabled != Preferences.loadGeoStatusFilterGroupRide() ||
            this.isCrashStatusEnabled != Preferences.loadGeoStatusFilterCrash() ||
            this.isBreakStatusEnabled != Preferences.loadGeoStatusFilterBreak() ||
            this.isCompaniesEnabled != Preferences.loadGeoStatusFilterCompanies()
        );
    }

    @Override
    public boolean isEmpty() {
        // Empty means nothing is filtered out, with all five flags true; turning off any one, such
        // as crash, makes the filter non-empty.
        return this.isTripStatusEnabled && this.isGroupRideStatusEnabled && this.isCrashStatusEnabled && this.isBreakStatusEnabled && this.isCompaniesEnabled;
    }

    @Override
    public void clear() {
        // Resets to the enabled state of the field initializers without touching Preferences.
        this.isTripStatusEnabled = true;
        this.isGroupRideStatusEnabled = true;
        this.isCrashStatusEnabled = true;
        this.isBreakStatusEnabled = true;
        this.isCompaniesEnabled = true;
    }

    @Override
    public void saveToPreferences() {
        // Writes each flag through its own Preferences setter, making the current state the
        // baseline that wasChanged compares against.
        Preferences.saveGeoStatusFilterTrip(this.isTripStatusEnabled);
        Preferences.saveGeoStatusFilterGroupRide(this.isGroupRideStatusEnabled);
        Preferences.saveGeoStatusFilterCrash(this.isCrashStatusEnabled);
        Preferences.saveGeoStatusFilterBreak(this.isBreakStatusEnabled);
        Preferences.saveGeoStatusFilterCompanies(this.isCompaniesEnabled);
    }

    @Override
    public void initFromPreferences() {
        // Overwrites every flag with its stored value, after which wasChanged reports false until
        // a setter or a preference write changes something.
        this.isTripStatusEnabled = Preferences.loadGeoStatusFilterTrip();
        this.isGroupRideStatusEnabled = Preferences.loadGeoStatusFilterGroupRide();
        this.isCrashStatusEnabled = Preferences.loadGeoStatusFilterCrash();
        this.isBreakStatusEnabled = Preferences.loadGeoStatusFilterBreak();
        this.isCompaniesEnabled = Preferences.loadGeoStatusFilterCompanies();
    }

    public boolean isTripStatusEnabled() {
        return isTripStatusEnabled;
    }

    public void setTripStatusEnabled(boolean tripStatusEnabled) {
        isTripStatusEnabled = tripStatusEnabled;
    }

    public boolean isGroupRideStatusEnabled() {
        return isGroupRideStatusEnabled;
    }

    public void setGroupRideStatusEnabled(boolean groupRideStatusEnabled) {
        isGroupRideStatusEnabled = groupRideStatusEnabled;
    }

    public boolean isCrashStatusEnabled() {
        return isCrashStatusEnabled;
    }

    public void setCrashStatusEnabled(boolean crashStatusEnabled) {
        isCrashStatusEnabled = crashStatusEnabled;
    }

    public boolean isBreakStatusEnabled() {
        return isBreakStatusEnabled;
    }

    public void setBreakStatusEnabled(boolean breakStatusEnabled) {
        isBreakStatusEnabled = breakStatusEnabled;
    }

    public boolean isCompaniesEnabled() {
        return isCompaniesEnabled;
    }

    public void setCompaniesEnabled(boolean companiesEnabled) {
        isCompaniesEnabled = companiesEnabled;
    }
}
