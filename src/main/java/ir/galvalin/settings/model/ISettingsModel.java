/*
 * Data access for the settings screen: watching and setting the push-enabled flag, and clearing
 * push data, as Rx streams.
 */
package ir.galvalin.settings.model;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface ISettingsModel extends IBaseModel<PushResponse>
{
	Flowable<Boolean> observePushEnabled();

	Completable setPushEnabled(boolean enable);

	Completable clearPushData();
}
