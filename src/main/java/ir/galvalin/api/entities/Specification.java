/*
 * Group of specification items under one section, used as an adapter list item. Section and Item
 * are filled by Gson. Item's getters turn null value and unit into empty strings, and
 * getValueWithUnit builds the text shown.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;

public class Specification implements IBaseAdapterItem {
    public Section getSection() {
        return section;
    }

    private Section section;



    private ArrayList<Item> items;



    /**
     * Returns the field as is, so it is null when the JSON had no items.
     */
    public ArrayList<Item> getItems() {
        return items;
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    /**
     * Inner, non-static class, so each Section instance is tied to an enclosing Specification.
     */
    public class Section {
        @SerializedName("section_id")
        private String sectionId;
        private String name;

        public String getSectionId() {
            return sectionId;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * Static nested class, so it can be created and handled without a Specification instance.
     */
    public static class Item {

        /**
         * Read from the "spec_id" key.
         */
        @SerializedName("spec_id")
        private String specificationId;
        private String value;
        private String uri;

        private String name;

        private String unit;

        public String getSpecificationId() {
            return specificationId;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public String getUri() {
            return uri;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit == null ? "" : unit;
        }

        /**
         * With an empty unit, it returns just the value. Otherwise the value goes through
         * StringUtils.addSpace before the unit is appended.
         */
        public String getValueWithUnit() {
            if (!getUnit().isEmpty()) {
                StringBuilder valueBuilder = new StringBuilder(StringUtils.addSpace(getValue()));
                valueBuilder.append(getUnit());
                return valueBuilder.toString();
            } else {
                return getValue();
            }
        }
    }
}
