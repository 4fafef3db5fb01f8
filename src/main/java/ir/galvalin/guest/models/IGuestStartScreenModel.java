/*
 * Model contract for the guest start screen, with the base start screen data type fixed to Object.
 */
package ir.galvalin.guest.models;

import ir.galvalin.start.models.IBaseStartScreenModel;

public interface IGuestStartScreenModel extends IBaseStartScreenModel<Object> {
}
