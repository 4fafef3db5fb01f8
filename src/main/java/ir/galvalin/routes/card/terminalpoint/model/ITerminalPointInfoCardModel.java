/*
 * Model contract for the terminal point card, typed on Void and adding no operations of its own.
 */
package ir.galvalin.routes.card.terminalpoint.model;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface ITerminalPointInfoCardModel extends IBaseModel<Void> {

}
