/*
 * Adds model paging, theme selection, subscription and navigation to the bike view contract, along
 * with the adapter that hosts the topics and models.
 */
package ir.galvalin.bike.base.views;

import ir.galvalin.api.entities.Model;
import ir.galvalin.bike.base.models.BikeAttributeEntityResponse;
import ir.galvalin.bike.views.ChooseThemeDialog;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IRefreshable;

import java.util.ArrayList;

public interface IBikeAttributeEntityView<ResponseClass extends BikeAttributeEntityResponse>
		extends IBaseMainView<ResponseClass>, IBaseBikeView<ResponseClass>, IRefreshable<ResponseClass> {

	void showAllThemesDialog();

	void scrollToTopics();

	void showModelsWaitItem();

	void hideModelsWaitItem();

	void showMoreModelsData(ArrayList<Model> items);

	void goToSubscription();

	void goToAllModels();

	void goToAllBikes();

	void goToTopics(String themeId);

	ChooseThemeDialog getChooseThemeDialog();

	BikeAttributeEntityAdapter getAdapter();

	/**
	 * As an interface field it is a constant. Implementing fragments show the popular-topics block
	 * only while their topic count is at least this value.
	 */
	int POPULAR_TOPICS_MIN_SIZE = 30;
}
