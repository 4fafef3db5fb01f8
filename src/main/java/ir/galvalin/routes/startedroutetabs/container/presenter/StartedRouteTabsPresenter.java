/*
 * Drives the started-route tab container from two model streams. When the current track stops
 * existing, the view is sent back to the route start screen. The GPS warning is shown whenever the
 * satellite status is anything but OK. Both subscriptions are registered through untilDispose, and
 * results are observed on the Android main thread because they touch views.
 */
package ir.galvalin.routes.startedroutetabs.container.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.routes.startedroutetabs.container.view.IStartedRouteTabsView;
import ir.galvalin.routes.startedroutetabs.model.IStartedRouteModel;
import ir.galvalin.tracking.entity.GnssStatus;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import timber.log.Timber;

public final class StartedRouteTabsPresenter
	extends BasePresenter<Void, IStartedRouteTabsView, IStartedRouteModel>
	implements IStartedRouteTabsPresenter
{
	public StartedRouteTabsPresenter(IStartedRouteTabsView view, IStartedRouteModel model)
	{
		super(view, model);
	}

	@Override
	public void onAttach()
	{
		super.onAttach();
		untilDispose(getModel()
				.observeCurrentTrackExists()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(exists -> {
					if (!exists)
						getView().navigateToRouteStartScreen();
				}, Timber::e));

		untilDispose(getModel()
				.observeGnssStatus()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(status -> getView().showGpsSignalWarning(status != GnssStatus.OK), Timber::e));
	}

	@Override
	public void onGpsWarningClick()
	{
		// This only hides the banner; the next non-OK GNSS status shows it again.
		getView().showGpsSignalWarning(false);
	}
}
