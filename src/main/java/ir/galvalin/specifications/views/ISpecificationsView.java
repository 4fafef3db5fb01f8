/*
 * View contract for a single specifications page. showData receives the already-filtered
 * specification list, and getAdapter exposes its SpecificationsAdapter.
 */
package ir.galvalin.specifications.views;

import ir.galvalin.api.entities.Specification;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.ArrayList;

public interface ISpecificationsView extends IBaseMVPView<ModelsResponse> {
    SpecificationsAdapter getAdapter();
    void showData(ArrayList<Specification> models);
}
