/*
 * Loads a user's audio list and plays one item at a time through a single MediaPlayer, keeping
 * list rows in step with playback. A play click stops any loaded item, prepares the new stream
 * and, once it is prepared, starts it and posts a repeating task that writes the remaining time
 * into the item and refreshes its row. Pause, stop, refresh and release each cancel that task.
 * currentPlayingPosition ties the player to an adapter row, and currentAudio holds the item whose
 * menu was opened, for the share and complain listeners.
 */
package ir.galvalin.main.medias.presenters;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.main.medias.models.IAudiosModel;
import ir.galvalin.main.medias.views.IAudiosView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.io.IOException;
import java.util.HashMap;

import rx.Subscriber;

public class AudiosPresenter
		extends BaseListPresenter<Audio, MediasWithTopicInfoResponse<Audio>, IAudiosView, IAudiosModel>
		implements IAudiosPresenter, MediaPlayer.OnCompletionListener {

	/**
	 * Delay in milliseconds between progress updates, so the remaining time refreshes about ten
	 * times a second.
	 */
	private static final int PROGRESS_UPDATE_FREQUENCY = 100;
	private final MediaPlayer player = new MediaPlayer();
	private final Handler handler;
	private final Runnable updateTimeTask;
	private final View.OnClickListener onShareClick;
	private final View.OnClickListener onComplainClick;
	/**
	 * Row of the item loaded in the player; the checks below treat playback as active only when it
	 * is zero or more.
	 */
	private int currentPlayingPosition = Const.WRONG_POSITION;
	// Audio object that related to menu dialog
	private Audio currentAudio;

	public AudiosPresenter(IAudiosView view, IAudiosModel model, int pageSize) {
		super(view, model, pageSize);
		player.setOnCompletionListener(this);
		// Created on the constructor's thread, so the progress task runs on that thread's looper.
		handler = new Handler();
		updateTimeTask = new Runnable() {
			@Override
			public void run() {
				// Both values are in milliseconds, so a 180000 ms track at 60000 ms shows 120000
				// ms left.
				long duration = player.getDuration();
				long currentDuration = player.getCurrentPosition();
				getAudio(currentPlayingPosition).setLeftPosition(duration - currentDuration);
				getView().getAdapter().notifyItemChanged(currentPlayingPosition);
				// Reposts itself, so the loop runs until a removeCallbacks call cancels it.
				handler.postDelayed(this, PROGRESS_UPDATE_FREQUENCY);
			}
		};
		onShareClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentAudio != null) {
					getView().onShareClick(currentAudio.getMedia().getAudioUrl());
				}
			}
		};
		onComplainClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests are sent to the guest screen instead, and modes other than GUEST and MAIN
				// do nothing.
				switch (getView().getMode()) {
					case GUEST:
						getView().goToGuestScreen(170);
						break;
					case MAIN:
						onComplainClickMainMode();
						break;
					default:
						break;
				}
			}
		};
	}

	private void onComplainClickMainMode() {
		if (currentAudio != null) {
			getView().onComplainClick(currentAudio.getMedia().getUri());
		}
	}

	@Override
	protected HashMap<String, String> createRequestParams() {
		HashMap<String, String> params = super.createRequestParams();
		params.put("uris", getView().getUriOwner());
		params.put("types", "audio");
		return params;
	}

	@Override
	public void onPullToRefresh() {
		// Stops playback before reloading, because the old row positions may not match the new
		// list.
		handler.removeCallbacks(updateTimeTask);
		player.reset();
		currentPlayingPosition = Const.WRONG_POSITION;
		subscription = getModel().
				getData(createRequestParams())
				.subscribe(new Subscriber<ResponseBase<MediasWithTopicInfoResponse<Audio>>>() {
					@Override
					public void onCompleted() {
						getView().onRefreshCompleted();
					}

					@Override
					public void onError(Throwable e) {
						getView().onRefreshError();
					}

					@Override
					public void onNext(ResponseBase<MediasWithTopicInfoResponse<Audio>> audiosResponse) {
						if (audiosResponse.getData() != null) {
							getView().showData(audiosResponse.getData());
							// The received item count becomes the offset; null data leaves both
							// the list and the offset unchanged.
							setOffset(audiosResponse.getData().getItems().size());
						}
					}
				});
	}

	@Override
	public void onPlayClick(Audio audio, int position) {
		// Clears the old row and resets the player, which must happen before a new data source is
		// set.
		if (currentPlayingPosition >= 0) {
			stopPlaying();
		}
		try {
			player.setDataSource(getView().getMainActivity(),
					Uri.parse(audio.getMedia().getAudioUrl()));
			// Prepares off the UI thread, as the stream may be slow to load, and the audio starts
			// once it is prepared.
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					audio.setPlaying(true);
					getView().getAdapter().notifyItemChanged(position);
					player.start();
					handler.postDelayed(updateTimeTask, PROGRESS_UPDATE_FREQUENCY);
				}
			});
			player.prepareAsync();
			// Set while it prepares, so that another play or a failed preparation (it ends in
			// onCompletion) stops this audio and resets the player.
			audio.setCurrent(true);
			currentPlayingPosition = position;
		} catch (IOException e) {
			e.printStackTrace();
			player.reset();
		}
	}

	@Override
	public void onResumeClick(Audio audio, int position) {
		// Assumes the player is paused on this item; the progress loop resumes after the first
		// delay.
		player.start();
		audio.setPlaying(true);
		getView().getAdapter().notifyItemChanged(position);
		handler.postDelayed(updateTimeTask, PROGRESS_UPDATE_FREQUENCY);
	}

	@Override
	public void onPauseClick(Audio audio, int position) {
		// Cancels the loop first so that it does not write to the row after the pause.
		handler.removeCallbacks(updateTimeTask);
		player.pause();
		audio.setPlaying(false);
		getView().getAdapter().notifyItemChanged(position);
	}

	private void stopPlaying() {
		handler.removeCallbacks(updateTimeTask);
		Audio audio = getAudio(currentPlayingPosition);
		audio.setPlaying(false);
		audio.setCurrent(false);
		// Restores the full length, scaled by 1000, so a stored 180 becomes 180000.
		audio.setLeftPosition(audio.getMedia().getAudio().getDuration() * 1000);
		getView().getAdapter().notifyItemChanged(currentPlayingPosition);
		player.reset();
	}

	@Override
	public void onMenuClick(Audio audio) {
		currentAudio = audio;
		// Owners viewing their own list get only share, and others also get complain.
		if (getView().getUriOwner().equals(Preferences.loadUserUri())) {
			getView().showShareMenu(onShareClick);
		} else {
			getView().showShareComplainMenu(onShareClick, onComplainClick);
		}
	}

	@Override
	public void pausePlaying() {
		if (currentPlayingPosition >= 0) {
			onPauseClick(getAudio(currentPlayingPosition), currentPlayingPosition);
		}
	}

	@Override
	public void releasePlayer() {
		handler.removeCallbacks(updateTimeTask);
		// A released MediaPlayer cannot be reused, and the field is final, so no playback can
		// follow this call.
		player.release();
		currentPlayingPosition = Const.WRONG_POSITION;
	}

	@Override
	public void onUriClick(String uri) {
		getView().onUriClick(uri);
	}

	private Audio getAudio(int position) {
		// Reads the item from the adapter by row; a position out of range throws.
		return (Audio) getView().getAdapter().getItems().get(position);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Called at the end of a track; it marks the row as stopped and returns the player to
		// idle.
		stopPlaying();
	}
}
