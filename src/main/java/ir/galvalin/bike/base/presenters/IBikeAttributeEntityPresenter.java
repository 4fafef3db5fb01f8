/*
 * Contract for attribute entity presenters, joining the base bike presenter with listeners for the
 * entity, models, popular topics and theme choice adapters, plus search and handling of the
 * subscription screen's result.
 */
package ir.galvalin.bike.base.presenters;

import android.content.Intent;

import ir.galvalin.bike.base.views.BaseModelsAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.bike.base.views.PopularTopicsAdapter;
import ir.galvalin.bike.views.ChooseThemeAdapter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface IBikeAttributeEntityPresenter extends IBaseBikePresenter, IRefreshablePresenter,
        BikeAttributeEntityAdapter.IEventListener, BaseModelsAdapter.IEventListener,
        PopularTopicsAdapter.IEventListener, ChooseThemeAdapter.ThemeClickListener {

    void onSearchClick();

    boolean onSubscribeResult(int requestCode, int resultCode, Intent data);
}
