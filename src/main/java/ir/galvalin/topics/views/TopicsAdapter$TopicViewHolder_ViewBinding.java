/*
 * Connects a topic row's view holder fields to views in its inflated layout and later disconnects
 * them. The constructor runs the parent binding first, then looks up each required view by id,
 * then reads the quarter padding dimension. unbind clears the stored target before nulling the
 * fields, so a second call fails, and it calls the parent unbind last.
 */
package ir.galvalin.topics.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseTopicViewHolder_ViewBinding;

public class TopicsAdapter$TopicViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
    /**
     * Holder whose fields are filled; set to null by unbind, which marks the bindings as cleared.
     */
    private TopicsAdapter.TopicViewHolder target;

    public TopicsAdapter$TopicViewHolder_ViewBinding(TopicsAdapter.TopicViewHolder target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws when the id is absent from source, and the quoted field name
        // appears in the error message, so a layout missing any of these views fails at holder
        // creation rather than later.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.photosLayout = Utils.findRequiredView(source, R.id.photos_layout, "field 'photosLayout'");
        // The AsType variant also casts the found view, so an id bound to a non-ImageView fails
        // here instead of at first use.
        target.singlePhoto = Utils.findRequiredViewAsType(source, R.id.single_photo, "field 'singlePhoto'", ImageView.class);
        target.firstPhoto = Utils.findRequiredViewAsType(source, R.id.first_photo, "field 'firstPhoto'", ImageView.class);
        target.moreThanOnePhotoLayout = Utils.findRequiredView(source, R.id.more_than_one_photo_layout, "field 'moreThanOnePhotoLayout'");
        target.secondPhotoLayout = Utils.findRequiredView(source, R.id.second_photo_layout, "field 'secondPhotoLayout'");
        target.secondPhoto = Utils.findRequiredViewAsType(source, R.id.second_photo, "field 'secondPhoto'", ImageView.class);
        target.photoAdditionalCount = Utils.findRequiredViewAsType(source, R.id.photo_additional_count, "field 'photoAdditionalCount'", TextView.class);
        target.videoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
        target.videoPreview = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'videoPreview'", ImageView.class);

        // The padding is read in pixels from the item view's own context, so it matches the
        // density the layout was inflated with.
        Resources res = source.getContext().getResources();
        target.padding = res.getDimensionPixelSize(R.dimen.padding_quarter);
    }

    @Override
    public void unbind() {
        TopicsAdapter.TopicViewHolder target = this.target;
        // Reading and nulling target before clearing fields makes a repeated unbind throw instead
        // of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.photosLayout = null;
        target.singlePhoto = null;
        target.firstPhoto = null;
        target.moreThanOnePhotoLayout = null;
        target.secondPhotoLayout = null;
        target.secondPhoto = null;
        target.photoAdditionalCount = null;
        target.videoLayout = null;
        target.videoPreview = null;

        // Parent fields are released after this class's fields, the reverse of the constructor's
        // order.
        super.unbind();
    }
}
