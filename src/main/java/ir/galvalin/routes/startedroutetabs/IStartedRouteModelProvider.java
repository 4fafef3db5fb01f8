/*
 * Supplies an IStartedRouteModel to whatever code holds the provider.
 */
package ir.galvalin.routes.startedroutetabs;

import ir.galvalin.routes.startedroutetabs.model.IStartedRouteModel;

public interface IStartedRouteModelProvider {
    IStartedRouteModel provideModel();
}
