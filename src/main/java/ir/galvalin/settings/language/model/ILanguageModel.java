/*
 * Model type for the language settings screen, typed on PushResponse.
 */
package ir.galvalin.settings.language.model;

import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface ILanguageModel extends IBaseModel<PushResponse> {
}
