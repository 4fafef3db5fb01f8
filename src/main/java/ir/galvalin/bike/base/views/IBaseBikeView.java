/*
 * Lists the screen actions and the adapter access that every bike screen view must provide, on top
 * of the topic, main and refresh contracts.
 */
package ir.galvalin.bike.base.views;

import ir.galvalin.bike.base.models.BaseEntityResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.topics.views.IBaseTopicsWithHeaderView;
import ir.galvalin.ui.mvp.view.IRefreshable;

public interface IBaseBikeView<ResponseClass extends BaseEntityResponse>
		extends IBaseTopicsWithHeaderView<ResponseClass>, IBaseMainView<ResponseClass>, IRefreshable<ResponseClass> {
	void onBackClick();

	void onTopicsClick();

	void goToDescription(String description);

	BaseBikeAdapter getBikeAdapter();

	void goToCreateTopic();
}
