package ir.galvalin.routes.tripfinishtabs;

import ir.galvalin.routes.tripfinishtabs.model.ITripFinishTabsModel;

// Interface for provider, that provides model, used to finish a started trip
public interface ITripFinishModelProvider {
    /** Provides {@link ITripFinishTabsModel} */
    ITripFinishTabsModel provideModel();
}
