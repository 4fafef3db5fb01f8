/*
 * Vendor search contract with Vendor items.
 */
package ir.galvalin.garage.edit.parameters.presenters;

import ir.galvalin.api.entities.Vendor;

public interface IVendorsSearchPresenter extends IBaseSearchPresenter<Vendor> {
}
