/*
 * Shows models as cards in a horizontal list that sits inside one row of the main feed. Each
 * holder fetches the model's title image from the shared media source as an Rx stream and keeps
 * that subscription, cancelling it on rebind and when RecyclerView recycles the holder, so a late
 * image cannot land on a card that now shows another model. Card taps and subscribe taps go to one
 * listener; subscribe taps also carry the feed row index given to the adapter and the holder's own
 * index in this list.
 */
package ir.galvalin.feed.feed.views;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.app.Application;
import ir.galvalin.feed.feed.presenters.IMediaSource;
import ir.galvalin.ui.custom.recyclerview.entities.SubscribableItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.SubscribeButtonViewHolder;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ModelEventsAdapter extends RecyclerView.Adapter<ModelEventsAdapter.ViewHolder> {

    private final IMediaSource mediaSource;
    private final List<SubscribableItem<Model>> items;
    private final IEventListener eventListener;
    /**
     * Index of the feed row that hosts this list, fixed for the adapter's lifetime.
     */
    private final int positionInMainList;

    public interface IEventListener {

        void onModelCardClick(Model model);

        void onSubscribeInHorizontalListClick(String uri, int positionInMainList, int positionInNestedList);
    }

    public ModelEventsAdapter(IMediaSource mediaSource, List<SubscribableItem<Model>> items, IEventListener eventListener, int positionInMainList) {

        this.mediaSource = mediaSource;
        this.items = items;
        this.positionInMainList = positionInMainList;
        this.eventListener = eventListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_model_card, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.bind(items.get(position));
    }

    /**
     * Stops the pending image load, and whatever the base holder disposes, once a row leaves the
     * screen.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {

        holder.dispose();
    }


    @Override
    public int getItemCount() {

        return items.size();
    }

    public class ViewHolder extends SubscribeButtonViewHolder {

        @BindView(R.id.card_layout)
        protected View cardLayout;

        @BindView(R.id.cover)
        protected ImageView cover;

        @BindView(R.id.model_name)
        protected TextView modelNameView;

        @BindView(R.id.bikers_count)
        protected TextView bikersCountView;

        @BindView(R.id.followers_count)
        protected TextView followersCountView;

        @BindColor(R.color.black)
        protected int colorBlack;

        /**
         * Current title image request, or null when none is running.
         */
        private Subscription coverImageSubscription = null;

        public ViewHolder(View view) {

            super(view);

            // Cover sized to about 84.4% of screen width with half that height, e.g. 1000 px wide
            // gives 844 by 422; the cast requires the cover's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cover.getLayoutParams();
            params.width = (int) (Utils.getScreenWidth(Application.getContext()) * 0.8444444444444444);
            params.height = (int) (params.width * 0.5);

            // Lets touches reach link spans in the counter texts.
            bikersCountView.setMovementMethod(new LinkTouchMovementMethod());
            followersCountView.setMovementMethod(new LinkTouchMovementMethod());
        }

        @Override
        public void bindSubscribeButton(boolean isSubscribed, final String uri) {

            super.bindSubscribeButton(isSubscribed, uri);

            // getAdapterPosition is read at tap time rather than bind time, so the index stays
            // right after rows move; while a row is being removed it can be
            // RecyclerView.NO_POSITION.
            View.OnClickListener onClickListener = (v) -> eventListener.onSubscribeInHorizontalListClick(uri, positionInMainList, getAdapterPosition());

            // Both subscribe states share one listener, so the listener gets the same call
            // whichever of them is visible.
            subscribe.setOnClickListener(onClickListener);
            subscribed.setOnClickListener(onClickListener);
        }


        private void bindCounters(int bikersCount, int followersCount) {
            // Colors the text from the first colon to its end in black, e.g. a text of length 10
            // with its colon at index 6 gets a span from 6 to 10. Any exception is only printed
            // and skips the rest, so a failure on the bikers text leaves the followers counter
            // unset.
            try {
                String bikersText = Application.getContext().getString(R.string.bikers_count, bikersCount);
                Spannable bikersSpannable = Spannable.Factory.getInstance().newSpannable(bikersText);
                setSpan(bikersSpannable, new ForegroundColorSpan(colorBlack), bikersText.indexOf(":"), bikersText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bikersCountView.setText(bikersSpannable);

                String followersText = Application.getContext().getString(R.string.followers_count, followersCount);
                Spannable followersSpannable = Spannable.Factory.getInstance().newSpannable(followersText);
                setSpan(followersSpannable, new ForegroundColorSpan(colorBlack), followersText.indexOf(":"), followersText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                followersCountView.setText(followersSpannable);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public void dispose() {

            // The base cleanup runs first, then the image request is cancelled and forgotten.
            super.dispose();

            if (coverImageSubscription != null) {

                coverImageSubscription.unsubscribe();
                coverImageSubscription = null;
            }
        }

        private void bind(SubscribableItem<Model> item) {


            Model model = item.getEntity();

            // Cancels the request left from the previous model before starting a new one, so its
            // image cannot replace this model's cover.
            if (coverImageSubscription != null) {

                coverImageSubscription.unsubscribe();
                coverImageSubscription = null;
            }

            // observeOn comes before doAfterTerminate, so the callbacks and the clearing of the
            // field after completion or error run on the main thread.
            coverImageSubscription = mediaSource.getTitleImageForModel(model)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> coverImageSubscription = null)
                    .subscribe(new Subscriber<Media>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            // A failed image load is only logged; the cover keeps whatever it
                            // showed before.
                            Timber.e(e);
                        }

                        @Override
                        public void onNext(Media media) {

                            // Loads every media the stream emits, so a later emission replaces the
                            // earlier image.
                            ImageUtils.loadImage(media, cover, "h");
                        }
                    });

            modelNameView.setText(model.getFullName());


            bindCounters(model.getCounters().getBiker(), model.getCounters().getFollower());
            bindSubscribeButton(item.isSubscribed(), model.getUri());

            // The lambda captures this model and rebinding replaces it, so a tap reports the model
            // the card currently shows.
            cardLayout.setOnClickListener((v) -> eventListener.onModelCardClick(model));
        }
    }
}
