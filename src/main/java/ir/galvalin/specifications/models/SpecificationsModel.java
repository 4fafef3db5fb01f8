/*
 * Holds a fixed list of specifications and filters it in memory. A specification is kept when at
 * least one of its items contains the query in its name or value. A null or empty query returns
 * the stored list itself, the same reference given to the constructor.
 */
package ir.galvalin.specifications.models;

import ir.galvalin.api.entities.Specification;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public class SpecificationsModel implements ISpecificationsModel {
    private final ArrayList<Specification> specifications;

    public SpecificationsModel(ArrayList<Specification> specifications) {
        this.specifications = specifications;
    }

    @Override
    public Observable<ResponseBase<ModelsResponse>> getData(HashMap<String, String> params) {
        return null;
    }

    @Override
    public ArrayList<Specification> getData(String query) {
        // For example, the query "abs" keeps a specification with an item named Brakes valued ABS,
        // and drops one whose only item is Engine with value 1.6L.
        if(query == null || query.isEmpty())
            return specifications;
        ArrayList<Specification> result = new ArrayList<>();
        for (int i = 0; i < specifications.size(); i++) {
            Specification specification = specifications.get(i);
            ArrayList<Specification.Item> items = specification.getItems();
            // Only whether the count ends above zero matters. Kept specifications stay in their
            // original order.
            int findCount = 0;
            for (int j = 0; j < items.size(); j++) {
                if (searchRule(items.get(j), query))
                    findCount++;
            }
            if (findCount > 0)
                result.add(specification);
        }
        return result;
    }

    /**
     * Match test for one item: true when StringUtils.caseInsensetiveIndexOf finds the query at
     * index zero or higher in either the name or the value.
     */
    public static boolean searchRule(Specification.Item item, String query){
        return StringUtils.caseInsensetiveIndexOf(item.getName(), query) >= 0 ||
                StringUtils.caseInsensetiveIndexOf(item.getValue(), query) >= 0;
    }
}
