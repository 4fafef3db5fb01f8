/*
 * Model contract whose data requests yield InstructionsResponse payloads.
 */
package ir.galvalin.instructions.models;

import ir.galvalin.api.entities.responses.InstructionsResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IInstructionsModel extends IBaseModel<InstructionsResponse> {
}
