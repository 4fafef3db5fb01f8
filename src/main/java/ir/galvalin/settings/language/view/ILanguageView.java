/*
 * Contract the language screen offers its presenter: going back, choosing a language code, and
 * showing that code's chevron.
 */
package ir.galvalin.settings.language.view;

import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ILanguageView extends IBaseMVPView<PushResponse>, IBaseBottomTabItem
{

	void onBackClick();

	void setLang( String lang );

	void setLangChevron( String lang );
}
