/*
 * Shows a composed post as a RecyclerView list of image, audio and text blocks, each held as an
 * Item whose type picks the layout and view holder. Image and audio items carry their own views,
 * which are moved into the holder's root frame on each bind; text items are edited through an
 * EditText whose watcher writes back into the item's TextBlock and reports to the optional
 * ITextChanged listener. Deleting an image or audio block joins the text blocks on either side of
 * it, and splitText cuts the focused text block at the cursor. setItems, updateItems and the
 * delete paths end with a full notifyDataSetChanged.
 */
package ir.galvalin.media.upload.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.UploadProgressMultipleImageView;
import ir.galvalin.media.upload.models.TextBlock;
import ir.galvalin.media.upload.presenters.BaseUploadPresenter;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.IteratorUtils;

import timber.log.Timber;

public class BaseUploadMediaAdapter extends RecyclerView.Adapter<BaseSpannableViewHolder> {
    /**
     * View types returned by each Item's getType and switched on in onCreateViewHolder; any other
     * value there throws.
     */
    protected static final int ITEM_TYPE_IMAGE = 0;
    protected static final int ITEM_TYPE_AUDIO = 1;
    protected static final int ITEM_TYPE_TEXT  = 2;

    /**
     * Raised by addMusicLoadCount and lowered by removeMusicLoadCount or by the load-finish
     * callback of a bound audio track.
     */
    private static Integer musicLoadCount = 0;

    /**
     * Ordered blocks shown by the list; the same List object is handed out by getItems, so changes
     * made through it show up here.
     */
    private List<Item> items;
    protected UploadProgressAudioPlayer audioPlayer;

    /**
     * Optional: it stays null when the one-argument constructor is used, and each call site checks
     * for that.
     */
    private BaseUploadPresenter.ITextChanged iTextChanged;

    /**
     * The text holder that last gained focus; splitText and getCurrentPosition read it, and it
     * stays set after focus leaves.
     */
    private BaseSpannableViewHolder checkedHolder;

    public void setAudioPlayer(UploadProgressAudioPlayer audioPlayer) {
        // Only the first non-null player is kept; later calls are ignored while one is set.
        if (this.audioPlayer == null) {
            this.audioPlayer = audioPlayer;
        }
    }

    // items can be of type TextBlock, UploadProgressMultipleImageView or UploadProgressAudioPlayer
    @Deprecated
    public BaseUploadMediaAdapter(ArrayList<Object> items, BaseUploadPresenter.ITextChanged iTextChanged) {
        // Converts the mixed objects first; an element of any other type makes toItems throw
        // before the adapter is built.
        this(toItems(items), iTextChanged);
    }
    public BaseUploadMediaAdapter(List<Item> items, BaseUploadPresenter.ITextChanged iTextChanged) {
        this(items);
        this.iTextChanged = iTextChanged;
    }
    public BaseUploadMediaAdapter(List<Item> items) {
        // An empty list gets one empty text block so there is a field to type in; the caller's
        // list is changed, so it must be mutable.
        if (items.isEmpty()) {
            items.add(new TextItem(new TextBlock("")));
        }
        this.items = items;
    }


    /**
     * Maps each element by its runtime type into a new list in the same order, e.g. [TextBlock,
     * image view] becomes [TextItem, ImageItem]. A null element fails with NullPointerException on
     * getClass, because no instanceof test matches null.
     */
    protected static List<Item> toItems(List<Object> list) {
        return IteratorUtils.toList(
            IteratorUtils.transformedIterator(
                list.iterator(),
                it -> {
                    if (it instanceof UploadProgressMultipleImageView) {
                        return new ImageItem((UploadProgressMultipleImageView) it);
                    }
                    if (it instanceof UploadProgressAudioPlayer) {
                        return new AudioItem((UploadProgressAudioPlayer) it);
                    }
                    if (it instanceof TextBlock) {
                        return new TextItem((TextBlock) it);
                    }
                    throw new IllegalStateException("unknown item type: " + it.getClass().getCanonicalName());
                }
            )
        );
    }

    /**
     * Reads the static counter, so the value covers every adapter instance, not just this one.
     */
    public int getMusicLoadCount() {
        return musicLoadCount;
    }

    public void addMusicLoadCount() {
        musicLoadCount++;
    }

    public void removeMusicLoadCount() {
        musicLoadCount--;
    }

    @Override
    public BaseSpannableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // viewType comes from getItemViewType, that is, from the item's getType.
        if (viewType == ITEM_TYPE_IMAGE) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_create_topic_image, parent, false);
            return new ImageViewHolder(v);
        } else if (viewType == ITEM_TYPE_AUDIO) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_audio, parent, false);
            return new AudioViewHolder(v);
        } else if (viewType == ITEM_TYPE_TEXT) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_edit_text, parent, false);
            return new EditTextViewHolder(v);
        } else {
            throw new IllegalStateException("unknown view holder type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseSpannableViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            UploadProgressMultipleImageView imageView = items.get(position).asImageItem().getInner();

            // A View may have only one parent and addView below throws if the image view is still
            // attached to an earlier holder's frame, so it is detached first.
            if (imageView.getParent() != null) {
                ((ViewGroup)imageView.getParent()).removeView(imageView);
            }

            // Clears whatever view a previous bind of this recycled holder put here.
            imageViewHolder.root.removeAllViews();
            imageViewHolder.root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            imageViewHolder.root.addView(imageView);
            // requireNonNull makes a missing delete button fail at bind time with
            // NullPointerException.
            Objects.requireNonNull(imageView.getDeleteButton()).setOnClickListener(view -> {
                if (imageView.getEventListener() != null) {
                    // images are deleted - if the items before and after the image are both text, merge them
                    // The position is read before the merge's redraw unsets it; onDeleteClick
                    // removes the image.
                    int at = holder.getAdapterPosition();
                    mergeTextAround(at);
                    imageView.getEventListener().onDeleteClick(at);
                }
                imageView.unSubscribe();
            });

        } else if (holder instanceof AudioViewHolder) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            UploadProgressAudioPlayer audioPlayer = items.get(position).asAudioItem().getInner();
            if (audioPlayer.getParent() != null) {
                ((ViewGroup) audioPlayer.getParent()).removeView(audioPlayer);
            }

            // Any failure while wiring the track callbacks is logged and swallowed, so the player
            // view is still attached below.
            try {
                // Only the first track gets the load-finish and delete handlers.
                if (audioPlayer.getTracks().size() > 0) {
                    audioPlayer.getTracks().get(0).setiMusicLoadFinish(() -> {
                        musicLoadCount--; // static counter shared by all adapters
                        if (iTextChanged != null) {
                            iTextChanged.onTextChanged();
                        }
                    });
                    audioPlayer.getTracks().get(0).delete.setOnClickListener(view -> {
                        // audios are deleted - if the items before and after the audio are both text, merge them
                        removePositionAndMergeText(position);
                    });
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            audioViewHolder.root.removeAllViews();
            audioViewHolder.root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            audioPlayer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            audioViewHolder.root.addView(audioPlayer);
        } else {
            // Anything that is not an image or audio holder is treated as a text holder; the cast
            // throws for any other holder class.
            EditTextViewHolder currentHolder = (EditTextViewHolder) holder;
            currentHolder.text.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The holder is reused across positions, so the watcher from the previous bind is
            // removed before setText; otherwise setText would fire it and watchers would pile up,
            // each writing on every keystroke.
            if (currentHolder.textWatcher != null) {
                currentHolder.text.removeTextChangedListener(currentHolder.textWatcher);
            }
            currentHolder.text.setText(items.get(position).asTextItem().getInner().getText());
            // Focus marks this holder as the one splitText cuts and getCurrentPosition reports.
            currentHolder.text.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    checkedHolder = currentHolder;
                }
            });
            currentHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Looks up the holder's adapter position at edit time rather than the bound
                    // position, so the text goes to the item the holder shows now.
                    items.get(currentHolder.getAdapterPosition()).asTextItem().getInner().setText(s.toString());
                    if (iTextChanged != null) {
                        iTextChanged.onTextChanged();
                    }
                }
            };
            currentHolder.text.addTextChangedListener(currentHolder.textWatcher);
        }
    }

    /**
     * Joins the text blocks on either side of position and refreshes the whole list.
     */
    protected void mergeTextAround(int position) {
        mergeTextAround(position, true);
    }

    private void mergeTextAround(int position, boolean shouldNotifyItems) {
        // Only a position with a neighbour on both sides can merge; the first or last position
        // just redraws.
        if (position != 0 && position < items.size() - 1) {
            Item before = items.get(position - 1);
            Item current = items.get(position + 1);
            // Example: [Text "a", Image, Text "b"] at position 1 turns the first block into "a b"
            // and removes the item after position, leaving [Text "a b", Image]; the media item
            // itself stays for the caller to remove.
            if ((before instanceof TextItem) && (current instanceof TextItem)) {
                before.asTextItem().getInner().setText(
                        before.asTextItem().getInner().getText() + " "
                        +
                        current.asTextItem().getInner().getText());
                items.remove(position + 1);
            }
            if (shouldNotifyItems) {
                notifyDataSetChanged();
            }
        } else {
            if (shouldNotifyItems) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Merges without redrawing, then removes the media item at position, which the merge left in
     * place because it only deletes position + 1, and redraws once; continuing the example, [Text
     * "a b", Image] becomes [Text "a b"].
     */
    protected void removePositionAndMergeText(int position) {
        mergeTextAround(position, false);
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Cuts the focused text block at its cursor: the part after the cursor is returned and the
     * part before stays in the block. Example: "hello world" with the cursor at 5 returns " world"
     * and leaves "hello". With no focused holder or empty text it returns an empty string.
     */
    public String splitText() {
        String str;
        if (checkedHolder != null) {
            EditTextViewHolder holder = (EditTextViewHolder) checkedHolder;
            int index = holder.text.getSelectionStart();

            if (holder.text.getText().toString().length() > 0) {
                str = holder.text.getText().toString().substring(index);
                ((TextBlock) items.get(checkedHolder.getAdapterPosition()).getInner()).setText(holder.text.getText().toString().substring(0, index));
                return str;
            }

        }
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public int getCurrentPosition() {
        // Falls back to 0 when no text block has taken focus yet.
        if (checkedHolder != null) {
            return checkedHolder.getAdapterPosition();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     *
     * @return List in which items are of type: TextBlock, UploadProgressMultipleImageView or UploadProgressAudioPlayer
     */
    @Deprecated
    public List<Object> getImages() {
        // A read-only copy of each item's inner object in list order; later list changes do not
        // show in it.
        return Collections.unmodifiableList(IteratorUtils.toList(IteratorUtils.transformedIterator(getItems().iterator(), item -> item.inner), getItems().size()));
    }

    public List<Item> getItems() {
        // The live list, so the edit adapter's moves and removals change the items that are sent.
        return items;
    }

    public void setItems(List<Item> items) {
        // Copies the argument, so the caller's list and the adapter's no longer share changes
        // after this call.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void updateItems(Function<List<Item>, List<Item>> trans) {
        // Stores whatever list the function returns, which may be the same list changed in place
        // or a new one, then redraws everything.
        this.items = trans.apply(this.items);
        notifyDataSetChanged();
    }

    /**
     * A block in the list wrapping its content object; each subclass fixes the view type and
     * whether it counts as media.
     */
    public static abstract class Item<InnerView> {
        private final InnerView inner;

        public Item(InnerView inner) {
            this.inner = inner;
        }

        public final InnerView getInner() {
            return inner;
        }

        /**
         * Unchecked downcasts: calling the one that does not match the subclass throws
         * ClassCastException.
         */
        public final ImageItem asImageItem() {
            return (ImageItem) this;
        }
        public final AudioItem asAudioItem() {
            return (AudioItem) this;
        }
        public final TextItem asTextItem() {
            return (TextItem) this;
        }

        public abstract int getType();

        public abstract boolean isMedia();

        /**
         * TextItem keeps this version and throws; image and audio items override it, so check
         * isMedia first.
         */
        public String unsafeGetMediaId() {
            throw new RuntimeException("not a media");
        }
    }

    public static class ImageItem extends Item<UploadProgressMultipleImageView> {
        public ImageItem(UploadProgressMultipleImageView inner) {
            super(inner);
        }

        @Override
        public int getType() {
            return ITEM_TYPE_IMAGE;
        }

        @Override
        public boolean isMedia() {
            return true;
        }

        public String unsafeGetMediaId() {
            return getInner().getMediaId();
        }
    }

    public static class AudioItem extends Item<UploadProgressAudioPlayer> {
        public AudioItem(UploadProgressAudioPlayer inner) {
            super(inner);
        }

        @Override
        public int getType() {
            return ITEM_TYPE_AUDIO;
        }

        @Override
        public boolean isMedia() {
            return true;
        }

        public String unsafeGetMediaId() {
            return getInner().getMediaId();
        }
    }

    public static class TextItem extends Item<TextBlock> {
        public TextItem(TextBlock inner) {
            super(inner);
        }

        @Override
        public int getType() {
            return ITEM_TYPE_TEXT;
        }

        @Override
        public boolean isMedia() {
            return false;
        }
    }

    /**
     * root is filled by BaseUploadMediaAdapter$ImageViewHolder_ViewBinding and receives the item's
     * image view on each bind.
     */
    public class ImageViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected FrameLayout root;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class AudioViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.root)
        protected FrameLayout root;

        public AudioViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Edits one TextItem; root and text are filled by
     * BaseUploadMediaAdapter$EditTextViewHolder_ViewBinding.
     */
    public class EditTextViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected FrameLayout root;

        @BindView(R.id.text)
        protected EditText text;

        /**
         * The watcher attached in the last bind, kept so the next bind can detach it before the
         * holder is reused.
         */
        private TextWatcher textWatcher;

        public EditTextViewHolder(View itemView) {
            super(itemView);
        }
    }
}
