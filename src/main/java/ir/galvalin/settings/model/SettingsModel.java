/*
 * Passes each settings call straight to the PushRepository given at construction and returns its
 * Flowable or Completable unchanged, so the push state lives in that repository.
 */
package ir.galvalin.settings.model;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import ir.galvalin.push.serverpush.PushRepository;

public class SettingsModel implements ISettingsModel
{
	private final PushRepository pushRepository;

	public SettingsModel(PushRepository pushRepository)
	{
		this.pushRepository = pushRepository;
	}

	@Override
	public Flowable<Boolean> observePushEnabled()
	{
		return pushRepository.observePushEnabled();
	}

	@Override
	public Completable setPushEnabled(boolean enable)
	{
		return pushRepository.setPushEnabled(enable);
	}

	@Override
	public Completable clearPushData()
	{
		return pushRepository.clearPushData();
	}
}
