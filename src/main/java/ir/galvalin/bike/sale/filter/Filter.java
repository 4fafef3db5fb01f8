/*
 * Holds the sale-bike filter selection and can save it to Preferences, reload it, compare it with
 * the saved copy, and write it out as request parameters. Vendor, model, modification and region
 * are each stored as one string "uri;name", with "" meaning not set. The name getters split off
 * the part after the first ';' and the URI getters take the part before it. Prices use
 * IMPOSSIBLE_PRICE_VALUE to mean no bound. addFilterParameters turns only the set parts into
 * entries: the three item URIs joined into "uris", the region as "sell_geo_id", and any set price
 * bounds.
 */
package ir.galvalin.bike.sale.filter;

import ir.galvalin.app.Preferences;
import ir.galvalin.filter.IFilter;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Filter implements IFilter {
    private String vendorsFilter;
    private String modelsFilter;
    private String modificationsFilter;
    private String regionsFilter;

    /**
     * Marks a price bound as unset; isEmpty, clearPriceFilter and addFilterParameters all test
     * against this value.
     */
    public static final int IMPOSSIBLE_PRICE_VALUE = -1;

    private int minPrice = IMPOSSIBLE_PRICE_VALUE;
    private int maxPrice = IMPOSSIBLE_PRICE_VALUE;

    public Filter() {
        vendorsFilter = "";
        modelsFilter = "";
        modificationsFilter = "";
        regionsFilter = "";
    }

    @Override
    public void saveToPreferences() {
        Preferences.saveSaleBikesFilterVendor(vendorsFilter);
        Preferences.saveSaleBikesFilterModel(modelsFilter);
        Preferences.saveSaleBikesFilterModification(modificationsFilter);
        Preferences.saveSaleBikesFilterRegion(regionsFilter);
        Preferences.saveSaleBikesFilterMinPrice(minPrice);
        Preferences.saveSaleBikesFilterMaxPrice(maxPrice);
    }

    @Override
    public void initFromPreferences() {
        vendorsFilter = Preferences.loadSaleBikesFilterVendor();
        modelsFilter = Preferences.loadSaleBikesFilterModel();
        modificationsFilter = Preferences.loadSaleBikesFilterModification();
        regionsFilter = Preferences.loadSaleBikesFilterRegion();
        minPrice = Preferences.loadSaleBikesFilterMinPrice();
        maxPrice = Preferences.loadSaleBikesFilterMaxPrice();
    }

    public void clearVendorsFilter() {
        // Clearing cascades down the hierarchy: vendor clears model, which clears modification.
        // Region and price are independent.
        vendorsFilter = "";
        clearModelsFilter();
    }

    public void clearModelsFilter() {
        modelsFilter = "";
        clearModificationsFilter();
    }

    public void clearModificationsFilter() {
        modificationsFilter = "";
    }

    public void clearRegionsFilter() {
        regionsFilter = "";
    }

    public void clearPriceFilter() {
        minPrice = IMPOSSIBLE_PRICE_VALUE;
        maxPrice = IMPOSSIBLE_PRICE_VALUE;
    }

    @Override
    public void clear() {
        clearVendorsFilter();
        clearModelsFilter();
        clearModificationsFilter();
        clearRegionsFilter();
        clearPriceFilter();
    }

    @Override
    public boolean isEmpty() {
        // Empty means no price bound is set and every text filter is null or "".
        return minPrice == IMPOSSIBLE_PRICE_VALUE && maxPrice == IMPOSSIBLE_PRICE_VALUE
                && Utils.isNullOrEmpty(vendorsFilter) && Utils.isNullOrEmpty(modelsFilter)
                && Utils.isNullOrEmpty(modificationsFilter) && Utils.isNullOrEmpty(regionsFilter);
    }

    @Override
    public boolean wasChanged() {
        // Uses equals on the fields themselves, so each field must be non-null, for example as set
        // by the constructor or a setter.
        return !vendorsFilter.equals(Preferences.loadSaleBikesFilterVendor())
                || !modelsFilter.equals(Preferences.loadSaleBikesFilterModel())
                || !modificationsFilter.equals(Preferences.loadSaleBikesFilterModification())
                || !regionsFilter.equals(Preferences.loadSaleBikesFilterRegion())
                || minPrice != Preferences.loadSaleBikesFilterMinPrice()
                || maxPrice != Preferences.loadSaleBikesFilterMaxPrice();
    }

    public String getVendorFilterName() {
        return getNameFromFilter(vendorsFilter);
    }

    public String getModelFilterName() {
        return getNameFromFilter(modelsFilter);
    }

    public String getModificationFilterName() {
        return getNameFromFilter(modificationsFilter);
    }

    public String getRegionFilterName() {
        return getNameFromFilter(regionsFilter);
    }

    public String getVendorFilterUri() {
        return getUriFromFilter(vendorsFilter);
    }

    public String getModelFilterUri() {
        return getUriFromFilter(modelsFilter);
    }

    public String getModificationFilterUri() {
        return getUriFromFilter(modificationsFilter);
    }

    public String getRegionFilterUri() {
        return getUriFromFilter(regionsFilter);
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    private String getNameFromFilter(String filter) {
        // For "x;Label" this returns "Label". A name that itself contains ';' is kept whole,
        // because only the first ';' splits.
        if (Utils.isNullOrEmpty(filter)) return "";
        return filter.substring(filter.indexOf(";") + 1);
    }

    private String getUriFromFilter(String filter) {
        if (Utils.isNullOrEmpty(filter)) return "";
        // For "x;Label" this returns "x". Any non-empty value must contain a ';', since indexOf
        // returns -1 without one and substring(0, -1) throws.
        return filter.substring(0, filter.indexOf(";"));
    }

    public void setVendorsFilter(String vendor, String name) {
        // The URI must not contain ';', or the getters would split at the wrong point.
        vendorsFilter = vendor + ";" + name;
    }

    public void setModelsFilter(String model, String name) {
        modelsFilter = model + ";" + name;
    }

    public void setModificationsFilter(String modification, String name) {
        modificationsFilter = modification + ";" + name;
    }

    public void setRegionsFilter(String region, String name) {
        regionsFilter = region + ";" + name;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    private String getFilterUris() {
        // Region is left out on purpose because it is sent as its own parameter; the remaining
        // URIs keep the order vendor, model, modification.
        ArrayList<String> ids = new ArrayList<>();
        if (!Utils.isNullOrEmpty(getVendorFilterUri())) ids.add(getVendorFilterUri());
        if (!Utils.isNullOrEmpty(getModelFilterUri())) ids.add(getModelFilterUri());
        if (!Utils.isNullOrEmpty(getModificationFilterUri())) ids.add(getModificationFilterUri());

        return StringUtils.joinStringsByComma(ids);
    }

    public void addFilterParameters(HashMap<String, String> params) {
        String filterUris = getFilterUris();
        if (!Utils.isNullOrEmpty(filterUris))
            params.put("uris", filterUris);

        if (!Utils.isNullOrEmpty(getRegionFilterUri())) {
            // The region is sent as the id taken from its URI, not as the URI itself.
            params.put("sell_geo_id", StringUtils.getIdFromUri(getRegionFilterUri()));
        }

        // Unset bounds (-1) are left out entirely, so a filter with only a maximum sends only
        // max_price.
        if (minPrice != IMPOSSIBLE_PRICE_VALUE)
            params.put("min_price", StringUtils.convertIntToString(minPrice));
        if (maxPrice != IMPOSSIBLE_PRICE_VALUE)
            params.put("max_price", StringUtils.convertIntToString(maxPrice));
    }
}
