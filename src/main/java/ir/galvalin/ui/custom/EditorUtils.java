/*
 * Rebuilds an editor's item list from a saved topic. Each block in order becomes a text item, one
 * image item for every image media whose id matches the block, or else the next unused audio.
 * Every item is added to the presenter's adapter through updateItems, so the adapter ends up in
 * block order.
 */
package ir.galvalin.ui.custom;

import android.text.TextUtils;

import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Application;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.BaseUploadProgressImageView;
import ir.galvalin.media.upload.UploadProgressMultipleImageView;
import ir.galvalin.media.upload.models.TextBlock;
import ir.galvalin.media.upload.presenters.IBaseUploadPresenter;
import ir.galvalin.media.upload.views.BaseUploadMediaAdapter;

import java.util.Objects;

public final class EditorUtils {

    public static void showBlocks(Topic topic, IBaseUploadPresenter presenter) {
        // i walks the blocks, and j counts how many audios have been used so far, so audios are
        // consumed in order.
        for(int i = 0, j = 0; i < topic.getBlocks().size(); i++) {
            // Blocks with non-empty text become text items and skip the media matching entirely.
            if(!TextUtils.isEmpty(topic.getBlocks().get(i).getText())) {
                BaseUploadMediaAdapter.Item item =
                        new BaseUploadMediaAdapter.TextItem(new TextBlock(topic.getBlocks().get(i).getText()));
                presenter.getAdapter().updateItems(items -> {
                    items.add(item);
                    return items;
                });
                continue;
            }
            boolean mediaCondition = false;
            // Every image media with a matching id is added, so duplicate ids produce several
            // items for one block.
            for(int m = 0; m < topic.getImageMedia().size(); m++) {
                // The block's media id must be non-null here, or equals throws.
                if (topic.getBlocks().get(i).getMediaId().equals(topic.getImageMedia().get(m).getMediaID())) {
                    showBlockImageMedias(topic.getImageMedia().get(m), presenter);
                    mediaCondition = true;
                }
            }
            // blocks without text or matching image media take the next audio in order
            if(!mediaCondition) {
                // Topic audios must hold at least as many entries as there are blocks with no text
                // and no image match, or get throws IndexOutOfBoundsException.
                showBlockAudio(topic.getAudios().get(j), presenter);
                j++;
            }
        }
    }

    private static void showBlockImageMedias(Media singleMedia, IBaseUploadPresenter presenter) {
        UploadProgressMultipleImageView v;
        // Only the types "photo" and "video" are accepted; any other type throws. Photos pass 0 as
        // the last argument, and videos pass their duration multiplied by 1000.
        if(singleMedia.getType().equals("photo")) {
            v = new UploadProgressMultipleImageView(Application.getContext(),
                BaseUploadProgressImageView.Type.PHOTO,
                singleMedia,
                presenter,
                0L);
        } else if(singleMedia.getType().equals("video")) {
            v = new UploadProgressMultipleImageView(Application.getContext(),
                BaseUploadProgressImageView.Type.VIDEO,
                singleMedia,
                presenter,
                singleMedia.getVideo().getDuration() * 1000);
        } else {
            throw new IllegalStateException(String.format("unknown media type: %s", singleMedia.getType()));
        }
        // The view is marked finished before it is added to the adapter.
        v.onFinish();
        presenter.getAdapter().updateItems(items -> {
            items.add(new BaseUploadMediaAdapter.ImageItem(v));
            return items;
        });
    }

    private static void showBlockAudio(Audio singleAudio, IBaseUploadPresenter presenter) {
        // Each audio block gets its own player, so the track index below is the new player's
        // current track count, which is 0.
        UploadProgressAudioPlayer uploadProgressAudioPlayer = new UploadProgressAudioPlayer(Application.getContext());
        UploadProgressAudioPlayer.AudioTrack audioTrack = Objects.requireNonNull(uploadProgressAudioPlayer)
                .new AudioTrack(Application.getContext(), singleAudio, uploadProgressAudioPlayer.getTracks().size());
        audioTrack.onFinish();
        uploadProgressAudioPlayer.addTrack(audioTrack);
        presenter.getAdapter().updateItems(items -> {
            items.add(new BaseUploadMediaAdapter.AudioItem(uploadProgressAudioPlayer));
            return items;
        });
    }
}
