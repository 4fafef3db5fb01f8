/*
 * Gives callers access to the new-route model whenever they ask for it.
 */
package ir.galvalin.routes.routenew.main;

import ir.galvalin.routes.routenew.main.model.IRouteNewModel;

public interface IRouteNewModelProvider {

    IRouteNewModel provideModel();

}
