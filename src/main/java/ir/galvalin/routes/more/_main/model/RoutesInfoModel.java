/*
 * Model with no state, given to the routes tab host's presenter.
 */
package ir.galvalin.routes.more._main.model;

public class RoutesInfoModel implements IRoutesInfoModel {
}
