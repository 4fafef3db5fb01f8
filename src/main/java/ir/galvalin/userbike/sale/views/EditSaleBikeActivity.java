/*
 * Edit-sale screen: it wires EditSaleBikePresenter to a new model and fills the form from the
 * loaded bike. showData sets price and currency, then fills the text and shows either editor
 * blocks or, for topics without blocks, finished image and audio items. Closing returns the edited
 * sell topic and its list position when the caller passed a non-negative position, and otherwise
 * only the edited result code.
 */
package ir.galvalin.userbike.sale.views;

import android.content.Intent;
import android.view.View;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.BaseUploadProgressImageView;
import ir.galvalin.media.upload.UploadProgressMultipleImageView;
import ir.galvalin.media.upload.views.BaseUploadMediaAdapter;
import ir.galvalin.ui.custom.EditorUtils;
import ir.galvalin.userbike.sale.models.EditSaleBikeModel;
import ir.galvalin.userbike.sale.presenters.EditSaleBikePresenter;
import ir.galvalin.userbike.sale.presenters.IEditSaleBikePresenter;

import java.util.ArrayList;

public class EditSaleBikeActivity extends
        BaseSaleBikeActivity<IEditSaleBikePresenter> implements IEditSaleBikeView {

    @BindString(R.string.sale_bike_edit_title)
    protected String title;

    @Override
    public IEditSaleBikePresenter createPresenter() {
        return new EditSaleBikePresenter(this, new EditSaleBikeModel());
    }

    @Override
    protected String getToolbarTitle() {
        return title;
    }

    @Override
    public void showData(BikesResponse response) {
        // The presenter calls this only when the item list is non-empty, so the first item exists.
        Bike bike = response.getItems().get(0);
        priceView.setText(Currency.getPriceStringUnlabeled(bike.getPrice()));
        setCurrency(Currency.getIdByType(bike.getSellerCurrency()));

        // Bike body fill
        Topic topic = bike.getSellTopic();
        // Reset after the price and currency are filled, because setText fired the watcher and
        // marked the entity modified.
        getPresenter().setEntityWasModified(false);
        if (topic == null) return;

        // Text fill
        text.setText(topic.getFullText());
        text.setVisibility(View.GONE);

        // A topic with blocks is rebuilt through the editor. Only topics without blocks show plain
        // image media and audio.
        if (topic.getBlocks().size() > 0)
            EditorUtils.showBlocks(topic, getPresenter());
        else {
            showImageMedias(topic.getImageMedia());
            showAudios(topic.getAudios());
        }
    }

    private void showImageMedias(final ArrayList<Media> medias) {
        BaseUploadMediaAdapter adapter = getPresenter().getAdapter();
        for (int i=0; i<medias.size(); i++) {
            UploadProgressMultipleImageView imageItem = null;
            final Media media = medias.get(i);
            // Only photo and video types create an item. Video durations are scaled by 1000, so 12
            // becomes 12000.
            if (media.getType().equals("photo"))
                imageItem = new UploadProgressMultipleImageView(Application.getContext(), BaseUploadProgressImageView.Type.PHOTO, media, getPresenter(), 0);
            else if (media.getType().equals("video"))
                imageItem = new UploadProgressMultipleImageView(Application.getContext(), BaseUploadProgressImageView.Type.VIDEO, media, getPresenter(), media.getVideo().getDuration() * 1000);
            if (imageItem != null) {
                imageItem.onFinish();
                // The lambda can capture only an effectively final variable, so the item is copied
                // into one before updateItems.
                UploadProgressMultipleImageView finalImageItem = imageItem;
                adapter.updateItems((items) -> {
                    BaseUploadMediaAdapter.ImageItem newImage = new BaseUploadMediaAdapter.ImageItem(finalImageItem);
                    items.add(newImage);
                    return items;
                });
            }
            // This check runs inside the loop, once per media. With exactly one media the single
            // view is used; with more, the recycler is used.
            if(medias.size() == 1){
                if(media.getType().equals("photo"))
                    singlePhoto.reinitialize(BaseUploadProgressImageView.Type.PHOTO, media, 0, true, 0);
                else if(media.getType().equals("video"))
                    singlePhoto.reinitialize(BaseUploadProgressImageView.Type.VIDEO, media.getVideo().getPreviewPhoto(), media.getVideo().getDuration() * 1000, true, 0);
                switchToSingleImage();
            } else
                switchToRecycler();
        }
    }

    private void showAudios(ArrayList<Audio> audios) {
        int i;
        for (i=0; i<audios.size(); i++) {
            // Each track's index is the player's current track count, so indices continue after
            // any tracks already added.
            UploadProgressAudioPlayer.AudioTrack track = audioPlayer.new AudioTrack(Application.getContext(), audios.get(i),
                    audioPlayer.getTracks().size());
            track.onFinish();
            audioPlayer.addTrack(track);
        }
    }

    @Override
    public void closeWithResult(Bike bike) {
        // If the position extra is missing, the default Const.WRONG_POSITION is compared against
        // 0. Any position of 0 or more sends back the sell topic together with that position.
        if (getIntent().getIntExtra("SALE_BIKE_TOPIC_POSITION", Const.WRONG_POSITION) >= 0) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("EDITED_SALE_BIKE_TOPIC", bike.getSellTopic());
            returnIntent.putExtra("SALE_BIKE_TOPIC_POSITION", getIntent().getIntExtra("SALE_BIKE_TOPIC_POSITION", 0));
            setResult(SALE_BIKE_TOPIC_EDITED_RESULT_CODE, returnIntent);
        } else {
            setResult(SALE_BIKE_EDITED_RESULT_CODE);
        }
        finish();
    }

}
