/*
 * Shows the superclass's item list as editable rows of images, audio and text that can be
 * reordered and deleted. onCreateViewHolder picks a layout and holder by view type.
 * onBindViewHolder moves the item's own image or audio view into the row, or copies its text. It
 * then wires the drag handle to dragStartListener and the remove button to a yes/no dialog.
 * Deletes and moves change the list from getItems() and then notify the adapter, so the list and
 * the rows stay in step.
 */
package ir.galvalin.media.upload.views;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.UploadProgressMultipleImageView;
import ir.galvalin.media.upload.views.draganddrop.ItemTouchHelperAdapter;
import ir.galvalin.media.upload.views.draganddrop.ItemTouchHelperViewHolder;
import ir.galvalin.media.upload.views.draganddrop.OnStartDragListener;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements the drag-and-drop callback so that a touch helper can call onItemMove while a row is
 * dragged.
 */
public class BaseEditMediaAdapter extends BaseUploadMediaAdapter implements ItemTouchHelperAdapter {


    /**
     * Told to start a drag when a drag handle gets a touch down.
     */
    private final OnStartDragListener dragStartListener;
    /**
     * Used to show the delete confirmation dialogs.
     */
    private final FragmentManager fragmentManager;

    public BaseEditMediaAdapter(List<Item> baseUploadMediaList, OnStartDragListener dragStartListener, FragmentManager fragmentManager) {
        super(baseUploadMediaList);
        this.dragStartListener = dragStartListener;
        this.fragmentManager = fragmentManager;
    }


    /**
     * Any view type other than image, audio or text ends in the exception below.
     */
    @Override
    public BaseSpannableViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view

        if (viewType == ITEM_TYPE_IMAGE) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_create_topic_image_edit, parent, false);
            return new ViewHolder(v);
        } else if (viewType == ITEM_TYPE_AUDIO) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_audio_edit, parent, false);
            return new AudioViewHolder(v);
        } else if (viewType == ITEM_TYPE_TEXT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_edit_text_edit, parent, false);
            return new EditTextViewHolder(v);
        }
        throw new IllegalStateException("unknown view holder type: " + viewType);
    }

    /**
     * The holder's class, not the item at that position, picks the branch; the else branch casts
     * to EditTextViewHolder.
     */
    @Override
    public void onBindViewHolder(final BaseSpannableViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The item keeps its own view, so one view moves between rows instead of being built
            // again for each row.
            final UploadProgressMultipleImageView inner = getItems().get(position).asImageItem().getInner();
            // An Android view can have only one parent, so it is detached from its old row before
            // it is added here.
            if (inner.getParent() != null)
                ((ViewGroup) inner.getParent()).removeView(inner);
            ((ViewHolder) holder).root.removeAllViews();
            ((ViewHolder) holder).root.addView(inner);


            // The view's own delete button is hidden because the row's remove button does that
            // job; requireNonNull throws if the view has no such button.
            Objects.requireNonNull(inner.getDeleteButton()).setVisibility(View.GONE);
            // Left, top, right and bottom padding in pixels: 0, 10, 35, 10.
            inner.setPadding(0, 10, 35, 10);

            ((ViewHolder) holder).drag.setOnTouchListener((v, event) -> {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                // Returning false does not consume the touch, so other handling of the event still
                // runs.
                return false;
            });

            ((ViewHolder) holder).remove.setOnClickListener(view -> {

                // Nothing is deleted until the user agrees in the dialog.
                YesNoDialog.getInstance(Application.getContext().getString(R.string.you_really_want_delete_delete_the_blog), () -> {

                    if (inner.getEventListener() != null) {
                        // Text is merged before onDeleteClick, while the image is still at its
                        // position; the position is read before the merge's redraw unsets it.
                        int at = holder.getAdapterPosition();
                        mergeTextAround(at);
                        inner.getEventListener().onDeleteClick(at);
                    }
                    // Runs even when no event listener is set, so the view is always unsubscribed
                    // on delete.
                    inner.unSubscribe();
                    // The whole list is redrawn because the merge and the delete can change more
                    // than one row.
                    BaseEditMediaAdapter.this.notifyDataSetChanged();
                }).show(fragmentManager, "removeDialog");

            });

        } else if (holder instanceof AudioViewHolder) {
            // The item's view is cast straight to the audio player, so an audio-type item must
            // hold one.
            @SuppressWarnings("ConstantConditions")
            final UploadProgressAudioPlayer inner = (UploadProgressAudioPlayer) getItems().get(position).getInner();
            if (inner.getParent() != null)
                ((ViewGroup) inner.getParent()).removeView(inner);
            ((AudioViewHolder) holder).root.removeAllViews();
            ((AudioViewHolder) holder).root.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            inner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            inner.setGravity(Gravity.CENTER_VERTICAL);
            ((AudioViewHolder) holder).root.addView(inner);
            // Takes for granted that the player has at least one track, and hides the first
            // track's own delete control.
            inner.getTracks().get(0).delete.setVisibility(View.GONE);
            inner.setPadding(0, 10, 35, 10);
            ((AudioViewHolder) holder).drag.setOnTouchListener((v, event) -> {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                return false;
            });

            ((AudioViewHolder) holder).remove.setOnClickListener(view -> {

                YesNoDialog.getInstance(Application.getContext().getString(R.string.you_really_want_delete_delete_the_blog),
                        () -> {
                            // Uses the row's position at the time of the click, not the one it was
                            // bound with, since moves may have changed it.
                            removePositionAndMergeText(holder.getAdapterPosition());
                            notifyDataSetChanged();

                        }).show(fragmentManager, "removeDialog");


            });
        } else {
            // Text rows copy the text into the row's TextView instead of moving a view, unlike
            // images and audio.
            final EditTextViewHolder textViewHolder = (EditTextViewHolder) holder;

            textViewHolder.text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textViewHolder.text.setText(getItems().get(position).asTextItem().getInner().getText());
            textViewHolder.text.setGravity(Gravity.CENTER_VERTICAL);
            textViewHolder.text.setPadding(0, 10, 35, 10);


            textViewHolder.drag.setOnTouchListener((v, event) -> {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                return false;
            });

            textViewHolder.remove.setOnClickListener(view -> {

                YesNoDialog.getInstance(Application.getContext().getString(R.string.you_really_want_delete_delete_the_blog), () -> {
                    // The current position is read again here because drags may have moved the row
                    // since it was bound.
                    int at = holder.getAdapterPosition();
                    // A position at or past the end of the list removes the first item instead;
                    // for example, with 3 items and a position of 3, item 0 is removed.
                    if (at < getItems().size()) {
                        getItems().remove(at);
                    } else {
                        getItems().remove(0);
                    }
                    BaseEditMediaAdapter.this.notifyDataSetChanged();
                }).show(fragmentManager, "removeDialog");
            });

        }
    }


    /**
     * Moves one item from fromPosition to toPosition and shifts the items in between by one place.
     */
    @Override
    public void onItemMove(final int fromPosition, final int toPosition) {

        // Example: moving from 1 to 3 swaps 1 with 2 and then 2 with 3, so the item lands at 3 and
        // the old items at 2 and 3 shift to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getItems(), i, i + 1);
            }
        } else {
            // Moving up works the same way backwards: moving from 3 to 1 swaps 3 with 2 and then 2
            // with 1.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getItems(), i, i - 1);
            }
        }
        // Only the moved row is animated; the list is already in its new order.
        notifyItemMoved(fromPosition, toPosition);
    }


    /**
     * Row for an audio item; its views are bound by field id.
     */
    public class AudioViewHolder extends BaseSpannableViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.drag)
        protected CardView drag;

        @BindView(R.id.remove)
        protected ImageView remove;

        @BindView(R.id.root)
        protected FrameLayout root;

        public AudioViewHolder(View v) {
            super(v);
        }


    }

    /**
     * Row for an image item; it has no text view, and the item's own view goes into root.
     */
    public class ViewHolder extends BaseSpannableViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.drag)
        protected CardView drag;

        @BindView(R.id.remove)
        protected ImageView remove;

        @BindView(R.id.root)
        protected FrameLayout root;

        public ViewHolder(View v) {
            super(v);
        }


    }

    /**
     * Row for a text item; text shows a copy of the item's text.
     */
    public class EditTextViewHolder extends BaseSpannableViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.drag)
        protected CardView drag;
        @BindView(R.id.text)
        protected TextView text;

        @BindView(R.id.remove)
        protected ImageView remove;

        @BindView(R.id.root)
        protected FrameLayout root;

        public EditTextViewHolder(View v) {
            super(v);
        }
    }

}
