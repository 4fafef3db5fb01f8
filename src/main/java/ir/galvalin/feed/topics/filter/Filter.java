/*
 * Keeps the user's topic filter choices as three lists of "id;name" strings, for models, vendors
 * and types, and syncs them with Preferences. initFromPreferences loads copies of the stored
 * lists, saveToPreferences writes the current ones back, and wasChanged compares the two. Helpers
 * split entries at the first semicolon and turn the ids into a single request string.
 */
package ir.galvalin.feed.topics.filter;

import android.text.TextUtils;

import ir.galvalin.app.Preferences;
import ir.galvalin.filter.IFilter;

import java.io.Serializable;
import java.util.ArrayList;

public class Filter implements Serializable,IFilter {

    private ArrayList<String> modelsFilters = new ArrayList<>();
    private ArrayList<String> vendorsFilters = new ArrayList<>();
    private ArrayList<String> typesFilters = new ArrayList<>();

    public Filter() {
    }

    /**
     * Stores the given list by reference, as the other two setters also do, so later edits by the
     * caller show up in this filter.
     */
    public void setModelsFilters(ArrayList<String> modelsFilters) {
        this.modelsFilters = modelsFilters;
    }

    public void setVendorsFilters(ArrayList<String> vendorsFilters) {
        this.vendorsFilters = vendorsFilters;
    }

    public void setTypesFilters(ArrayList<String> typesFilters) {
        this.typesFilters = typesFilters;
    }

    @Override
    public void saveToPreferences(){
        Preferences.saveSearchFilterModel(modelsFilters);
        Preferences.saveSearchFilterVendor(vendorsFilters);
        Preferences.saveSearchFilterType(typesFilters);
    }

    @Override
    public void initFromPreferences(){
        // Copies each stored list into a new ArrayList, so editing this filter leaves the loaded
        // collection as it was.
        modelsFilters = new ArrayList<>(Preferences.loadSearchFilterModel());
        vendorsFilters = new ArrayList<>(Preferences.loadSearchFilterVendor());
        typesFilters = new ArrayList<>(Preferences.loadSearchFilterType());
    }

    /**
     * Keeps the text before the first semicolon, e.g. "42;Sedan" gives "42"; an entry with no
     * semicolon makes substring throw, since indexOf returns -1.
     */
    public ArrayList<String> loadSearchFilterIds(ArrayList<String> items){
        ArrayList<String> list = new ArrayList<>();
        for (int i =0; i < items.size(); i++){
            String item = items.get(i);
            list.add(item.substring(0, item.indexOf(";")));
        }
        return list;
    }

    /**
     * Keeps the text after the first semicolon, e.g. "a;b;c" gives "b;c"; with no semicolon the
     * start index becomes 0 and the whole entry is returned.
     */
    public ArrayList<String> loadSearchFilterNames(ArrayList<String> items){
        ArrayList<String> list = new ArrayList<>();
        for (int i =0; i < items.size(); i++){
            String item = items.get(i);
            list.add(item.substring(item.indexOf(";") + 1, item.length()));
        }
        return list;
    }

    private ArrayList<String> getUrisFromIds(String prefix, ArrayList<String> ids){
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++){
            list.add(prefix + ids.get(i));
        }
        return list;
    }

    public String getUrisForRequestString(){
        ArrayList<String> result = getUrisFromIds("model://", loadSearchFilterModelIds());
        result.addAll(getUrisFromIds("vendor://", loadSearchFilterVendorIds()));
        result.addAll(getUrisFromIds("type://", loadSearchFilterTypeIds()));
        return TextUtils.join(",", result);
    }

    public ArrayList<String> loadSearchFilterModelIds(){
        return loadSearchFilterIds(modelsFilters);
    }

    public ArrayList<String> loadSearchFilterModelNames(){
        return loadSearchFilterNames(modelsFilters);
    }

    public ArrayList<String> loadSearchFilterTypeIds(){
        return loadSearchFilterIds(typesFilters);
    }

    public ArrayList<String> loadSearchFilterTypeNames(){
        return loadSearchFilterNames(typesFilters);
    }

    public ArrayList<String> loadSearchFilterVendorIds(){
        return loadSearchFilterIds(vendorsFilters);
    }

    public ArrayList<String> loadSearchFilterVendorNames(){
        return loadSearchFilterNames(vendorsFilters);
    }

    /**
     * Getters return the live field lists, so changes made through them alter this filter
     * directly.
     */
    public ArrayList<String> getModelsFilters() {
        return modelsFilters;
    }

    public ArrayList<String> getVendorsFilters() {
        return vendorsFilters;
    }

    public ArrayList<String> getTypesFilters() {
        return typesFilters;
    }

    /**
     * Swaps in a fresh list rather than emptying the old one, so lists taken earlier from a getter
     * keep their entries.
     */
    public void clearModelsFilter(){
        modelsFilters = new ArrayList<>();
    }

    public void clearVendorsFilter(){
        vendorsFilters = new ArrayList<>();
    }

    public void clearTypesFilter(){
        typesFilters = new ArrayList<>();
    }

    @Override
    public void clear(){
        clearModelsFilter();
        clearTypesFilter();
        clearVendorsFilter();
    }

    @Override
    public boolean isEmpty(){
        return modelsFilters.isEmpty() && vendorsFilters.isEmpty() && typesFilters.isEmpty();
    }

    /**
     * Each list, joined with no separator, must equal the joined stored list; any mismatch, such
     * as the same entries in another order, counts as changed.
     */
    @Override
    public boolean wasChanged(){
        return !TextUtils.join("", modelsFilters).equals(TextUtils.join("", Preferences.loadSearchFilterModel())) ||
                !TextUtils.join("", vendorsFilters).equals(TextUtils.join("", Preferences.loadSearchFilterVendor())) ||
                !TextUtils.join("", typesFilters).equals(TextUtils.join("", Preferences.loadSearchFilterType()));
    }

}
