/*
 * Shows one route's details screen: a collapsing app bar whose toolbar icons cross-fade between
 * dark and light versions, a road-type tag list, a photo pager, and a scrolling content list that
 * ends with comments and a form for writing one. The route id goes from getInstance through the
 * arguments bundle into the presenter built in createPresenter. setUpView then wires each widget,
 * forwarding clicks and measured sizes to the presenter, which answers through the show, navigate
 * and scroll methods. The content list and the comment form share commentFormHeight, which sizes
 * the spacer item kept at the end of the list. The listeners added in setupCommentCreation read
 * contentAdapter, which setupContentList creates earlier in setUpView.
 */
package ir.galvalin.routes.routeinfo.view;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RoadTypeWithResources;
import ir.galvalin.comments.parent.views.ParentCommentFragment;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.module.infinitedots.InfiniteDotTabLayout;
import ir.galvalin.routes.routeinfo.adapter.contentlist.RouteInfoContentAdapter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentBlockHeaderItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoScrollEndSpacer;
import ir.galvalin.routes.routeinfo.adapter.roadtype.RoadTypeAdapter;
import ir.galvalin.routes.routeinfo.adapter.routephotos.RoutePhotoAdapter;
import ir.galvalin.routes.routeinfo.model.ViewRouteInfoModel;
import ir.galvalin.routes.routeinfo.presenter.IViewRouteInfoPresenter;
import ir.galvalin.routes.routeinfo.presenter.ViewRouteInfoPresenter;
import ir.galvalin.ui.custom.KeyboardListener;
import ir.galvalin.ui.custom.recyclerview.view.ConditionalItemSeparatorDecoration;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ViewRouteInfoFragment extends BaseMainFragment<Void, IViewRouteInfoPresenter>
        implements IViewRouteInfoView, IBaseBottomTabItem {

    /**
     * Key under which getInstance stores the route id and createPresenter reads it back.
     */
    private static final String ROUTE_ID_ARGUMENT = "ROUTE_ID_ARGUMENT";

    /**
     * Pixel size, as bound by the binding class, of the bitmaps drawn for the toolbar icons.
     */
    @BindDimen(R.dimen.toolbar_icon_size)
    int toolbarIconSize;

    @BindView(R.id.root)
    View root;
    @BindView(R.id.content_list)
    RecyclerView contentList;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Length in milliseconds of each toolbar icon cross-fade when the app bar collapses or
     * expands.
     */
    @BindInt(R.integer.scrim_animation_duration_ms)
    int animationDuration;
    @BindView(R.id.back_button)
    ImageButton backButton;
    /**
     * Clickable container of the two favorite icons below; showIsInFavorites shows exactly one of
     * them.
     */
    @BindView(R.id.favorite_button)
    View favoriteButton;
    @BindView(R.id.favorite_button_not_activated)
    ImageView notActivatedFavoriteButton;
    @BindView(R.id.favorite_button_activated)
    ImageView activatedFavoriteButton;
    @BindView(R.id.share_button)
    ImageButton shareButton;

    @BindView(R.id.tag_list)
    RecyclerView tagList;

    @BindView(R.id.route_photos_pager)
    ViewPager routePhotosPager;
    @BindView(R.id.route_photos_tab_layout)
    InfiniteDotTabLayout routePhotosTabLayout;

    @BindView(R.id.new_comment_block)
    View newCommentBlock;
    @BindView(R.id.comment_text)
    TextView commentText;
    @BindView(R.id.send_comment_button)
    View sendCommentButton;

    private final RoadTypeAdapter roadTypeAdapter = new RoadTypeAdapter();
    /**
     * Stays null until setupRoutePhotosPager runs, because it needs the child fragment manager;
     * showRoutePhotos relies on that having happened.
     */
    private RoutePhotoAdapter routePhotoAdapter = null;
    private RouteInfoContentAdapter contentAdapter;

    /**
     * Last measured height of newCommentBlock in pixels, 0 until its first layout pass, so a
     * spacer built before then starts at 0 and is resized by updateEndSpacer.
     */
    private int commentFormHeight = 0;


    /**
     * The id is placed in the arguments bundle rather than a field, so the platform restores it
     * when the fragment is recreated.
     */
    public static ViewRouteInfoFragment getInstance(final long routeId) {
        final ViewRouteInfoFragment fragment = new ViewRouteInfoFragment();
        final Bundle arguments = new Bundle();
        arguments.putLong(ROUTE_ID_ARGUMENT, routeId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected Integer getStatusBarColor() {
        return ContextCompat.getColor(this.requireContext(), R.color.translucent);
    }

    @Override
    public IViewRouteInfoPresenter createPresenter() {
        // A missing key gives null, which also fails the Long check, so any fragment not made
        // through getInstance fails here with IllegalArgumentException.
        final Object object = this.requireArguments().get(ROUTE_ID_ARGUMENT);
        if (!(object instanceof Long)) {
            throw new IllegalArgumentException();
        }

        return new ViewRouteInfoPresenter(
                this,
                new ViewRouteInfoModel(),
                (Long) object
        );
    }

    @Override
    public void setUpView(final Bundle savedInstanceState) {
        // The base setup runs first; setupContentList must come before setupCommentCreation, whose
        // listeners use contentAdapter.
        super.setUpView(savedInstanceState);

        this.setupToolbarButtons();
        this.setupAppBarAnimations();
        this.setupTagList();
        this.setupRoutePhotosPager();
        this.setupContentList();
        this.setupCommentCreation();
    }

    private void setupToolbarButtons() {
        this.initToolbarDrawable(this.backButton, R.drawable.ic_arrow_back_light, R.drawable.ic_back_black);
        this.initToolbarDrawable(
                this.notActivatedFavoriteButton,
                R.drawable.ic_favorites_white,
                R.drawable.ic_favorites_black
        );
        this.initToolbarDrawable(this.shareButton, R.drawable.ic_more_white, R.drawable.ic_more_black);

        // Clicks only reach the presenter; the presenter decides what each button does.
        this.backButton.setOnClickListener(view -> this.getPresenter().onBackClick());
        this.favoriteButton.setOnClickListener(view -> this.getPresenter().onFavoriteClick());
        this.shareButton.setOnClickListener(view -> this.getPresenter().onShareClick());
    }

    /**
     * Builds a two-layer TransitionDrawable with the dark icon as layer 0, shown at first, and the
     * light icon as layer 1; cross-fade makes layer 0 fade out while layer 1 fades in instead of
     * layer 1 drawing over it.
     */
    private void initToolbarDrawable(final @NotNull ImageView imageView,
                                     @DrawableRes final int iconRes,
                                     @DrawableRes final int darkIconRes) {
        final TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[]{
                        this.createBitmapDrawable(darkIconRes),
                        this.createBitmapDrawable(iconRes)
                }
        );

        transitionDrawable.setCrossFadeEnabled(true);
        imageView.setImageDrawable(transitionDrawable);
    }

    /**
     * Renders the resource to a bitmap at toolbarIconSize, so all three toolbar icons share one
     * size.
     */
    private @NotNull BitmapDrawable createBitmapDrawable(@DrawableRes final int iconRes) {
        return new BitmapDrawable(
                this.getResources(),
                ImageUtils.getBitmapFromDrawable(
                        iconRes,
                        this.toolbarIconSize
                )
        );
    }

    /**
     * Only the COLLAPSED and EXPANDED states act; any other state reported by
     * AppBarStateChangeListener falls through the switch and leaves the icons as they are.
     */
    private void setupAppBarAnimations() {
        appBarLayout.addOnOffsetChangedListener(
                new AppBarStateChangeListener(
                        collapsingToolbarLayout,
                        state -> {
                            switch (state) {
                                case COLLAPSED:
                                    animateToolbarButtons(true);
                                    break;

                                case EXPANDED:
                                    animateToolbarButtons(false);
                                    break;
                            }
                        }
                )
        );
    }

    /**
     * The activated favorite icon is left out because it never gets a TransitionDrawable; the cast
     * below requires every listed button to hold the one set by initToolbarDrawable.
     */
    private void animateToolbarButtons(final boolean collapsed) {
        for (final ImageView toolbarButton : Arrays.asList(
                backButton,
                notActivatedFavoriteButton,
                shareButton
        )) {
            final TransitionDrawable drawable = (TransitionDrawable) toolbarButton.getDrawable();
            if (collapsed) {
                // Collapsing fades back to layer 0, the dark icon; expanding runs forward to layer
                // 1, the light icon.
                drawable.reverseTransition(this.animationDuration);
            } else {
                drawable.startTransition(this.animationDuration);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The window's root view lives longer than this fragment's views, so its insets listener
        // is removed before the base teardown runs.
        ViewCompat.setOnApplyWindowInsetsListener(this.root.getRootView(), null);
        super.onDestroyView();
    }

    private void setupTagList() {
        tagList.setAdapter(this.roadTypeAdapter);
    }

    private void setupRoutePhotosPager() {
        // The pager's pages are managed by this fragment's child fragment manager, and setupWith
        // links the pager to the dot indicator.
        this.routePhotoAdapter = new RoutePhotoAdapter(this.getChildFragmentManager());
        this.routePhotoAdapter.setupWith(this.routePhotosPager, this.routePhotosTabLayout);

        // A one-shot listener: the first layout gives the pager width, for example right 1080
        // minus left 0 gives 1080, which is sent to the presenter; the listener then removes
        // itself, so later layouts send nothing. It is an anonymous class because the removal
        // needs a reference to itself.
        this.routePhotosPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    final View view,
                    final int left,
                    final int top,
                    final int right,
                    final int bottom,
                    final int oldLeft,
                    final int oldTop,
                    final int oldRight,
                    final int oldBottom
            ) {
                ViewRouteInfoFragment.this.getPresenter().setRouteImageWidth(right - left);
                ViewRouteInfoFragment.this.routePhotosPager.removeOnLayoutChangeListener(this);
            }
        });
    }

    private void setupContentList() {
        // The adapter reads the presenter's model directly, and each item click below is forwarded
        // to the presenter unchanged.
        this.contentAdapter = new RouteInfoContentAdapter(
                this.getPresenter().getModel(),
                this.getMessageShower(),
                new RouteInfoContentAdapter.IListener() {
                    @Override
                    public void onCommentClick() {
                        ViewRouteInfoFragment.this.getPresenter().onDoCommentClick();
                    }

                    @Override
                    public void onAuthorClick(@NotNull final String userId) {
                        ViewRouteInfoFragment.this.getPresenter().onAuthorClick(userId);
                    }

                    @Override
                    public void onTrackedUserAvatarClick(@NotNull final String userId) {
                        ViewRouteInfoFragment.this.getPresenter().onTrackedUserAvatarClick(userId);
                    }

                    @Override
                    public void onUsersLikedClick(@NotNull final String commentId) {
                        ViewRouteInfoFragment.this.getPresenter().onUsersLikedClick(commentId);
                    }

                    @Override
                    public void onCommentReplyClick(
                            @NotNull final String commentId,
                            @NotNull final String replyToId,
                            final int blockIdx
                    ) {
                        ViewRouteInfoFragment.this.getPresenter().onCommentReplyClick(
                                commentId,
                                replyToId,
                                blockIdx
                        );
                    }
                }
        );
        this.contentList.setAdapter(this.contentAdapter);

        // The same padding value is passed for both separator insets.
        final float padding = this.getResources().getDimension(R.dimen.padding);
        this.requireActivity().getTheme();
        this.contentList.addItemDecoration(
                new ConditionalItemSeparatorDecoration(
                        this.getResources().getDimension(R.dimen.route_info_comment_separator_size),
                        ContextCompat.getColor(this.requireContext(), R.color.list_divider),
                        padding,
                        padding,
                        ContextCompat.getColor(this.requireContext(), R.color.white),
                        pair -> {
                            final List<RouteInfoContentItem> contentItems =
                                    this.contentAdapter.getItems();

                            final int position = pair.requireSecond();
                            // The last item never gets a separator, and this also keeps position +
                            // 1 in range: with 5 items, position 4 returns false.
                            if (position >= contentItems.size() - 1) {
                                return false;
                            }

                            final RouteInfoContentItem firstContent = contentItems.get(position);
                            final RouteInfoContentItem secondContent = contentItems.get(position + 1);

                            // Separators appear only between two consecutive comments, so a
                            // comment followed by the end spacer or a header gets none.
                            return firstContent instanceof RouteInfoCommentItem &&
                                    secondContent instanceof RouteInfoCommentItem;
                        }
                )
        );

        // The presenter sends new comments through the adapter's sender, so this needs
        // contentAdapter to exist already.
        this.getPresenter().setCommentSender(this.contentAdapter.getCommentSender());
    }

    private void setupCommentCreation() {
        this.commentText.setOnFocusChangeListener((view, hasFocus) -> {
            // The focus listener can still fire after unbinding has set commentText to null, so it
            // returns early then.
            if (this.commentText == null) {
                return;
            }

            final float textSize;
            final Typeface typeface;

            // Focus switches to the input size and a regular face and opens the keyboard; losing
            // focus restores the hint size and medium face and clears the text, so anything typed
            // is discarded.
            if (hasFocus) {
                textSize = getResources().getDimension(R.dimen.route_info_comment_input_size);
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

                this.getMainActivity().showKeyboardFor(this.commentText);
            } else {
                textSize = getResources().getDimension(R.dimen.route_info_comment_hint_size);
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

                this.commentText.setText(null);
            }

            // getDimension already returns pixels, so the size is given in PX to avoid a second
            // scaling.
            this.commentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            this.commentText.setTypeface(typeface);
        });

        // After each scroll the presenter learns whether the comment area is in view, judged by
        // the last fully visible item being a comment header, a comment or the end spacer.
        this.contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull final RecyclerView recyclerView, final int dx, final int dy) {
                // The list must use a LinearLayoutManager; any other manager fails this cast.
                final LinearLayoutManager manager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
                final int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();

                @Nullable final RouteInfoContentItem lastVisibleItem;
                // When no item is fully visible, the item stays null, instanceof gives false, and
                // the presenter is told the comments are not visible.
                if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                    lastVisibleItem = ViewRouteInfoFragment.this.contentAdapter.getItems().get(lastVisibleItemPosition);
                } else {
                    lastVisibleItem = null;
                }

                ViewRouteInfoFragment.this.getPresenter().onCommentsVisible(
                        lastVisibleItem instanceof RouteInfoCommentBlockHeaderItem ||
                                lastVisibleItem instanceof RouteInfoCommentItem ||
                                lastVisibleItem instanceof RouteInfoScrollEndSpacer
                );
            }
        });

        // Each layout of the form records its height, for example bottom 1900 minus top 1700 gives
        // 200, and the spacer update is posted so the adapter change runs after the current layout
        // pass instead of inside it.
        this.newCommentBlock.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            this.commentFormHeight = bottom - top;
            this.contentList.post(() -> this.updateEndSpacer());
        });

        // A tap anywhere in the form block focuses the text field and opens the keyboard.
        this.newCommentBlock.setOnClickListener(view -> {
            this.commentText.requestFocus();
            this.getMainActivity().showKeyboardFor(this.commentText);
        });

        KeyboardListener.listen(
                this.getLifecycle(),
                this.getMainActivity(),
                isShown -> {
                    // When the keyboard hides, focus is moved to root on a later message; once
                    // commentText loses focus, its listener clears it and restores the hint style.
                    if (!isShown) {
                        this.root.post(() -> this.root.requestFocus());
                    }
                }
        );

        // Only the current text goes to the presenter; the field is cleared when the presenter
        // calls clearCommentText.
        this.sendCommentButton.setOnClickListener(
                view -> this.getPresenter().onSendComment(this.commentText.getText())
        );
    }

    /**
     * Resizes the end spacer to commentFormHeight. It does nothing when the list is empty or the
     * last item is not a spacer, for example before showContents has added one.
     */
    private void updateEndSpacer() {
        final List<RouteInfoContentItem> items = this.contentAdapter.getItems();
        final int position = items.size() - 1;
        if (position < 0) {
            return;
        }
        final RouteInfoContentItem lastItem = items.get(position);
        if (!(lastItem instanceof RouteInfoScrollEndSpacer)) {
            return;
        }

        // The last item is replaced by a copy with only the height changed, and just that one
        // position is then redrawn.
        items.set(
                position,
                ((RouteInfoScrollEndSpacer) lastItem).toBuilder()
                        .setHeight(this.commentFormHeight)
                        .build()
        );
        this.contentAdapter.notifyItemChanged(position);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.contentList;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_view_route_info;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void switchMode() {

    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public void showRoadTypes(@NotNull final List<RoadTypeWithResources> roadTypes) {
        this.roadTypeAdapter.setRoadTypes(roadTypes);
    }

    /**
     * Requires setupRoutePhotosPager to have run, or routePhotoAdapter is still null.
     */
    @Override
    public void showRoutePhotos(@NotNull final List<String> imageUris) {
        this.routePhotoAdapter.setImageUris(imageUris);
    }

    @Override
    public void goBack() {
        this.getMainActivity().onBackPressed();
    }

    /**
     * Works on a copy of the given list, so the caller's list is never changed. It appends a
     * spacer at the current form height unless the list is empty or already ends with one: header,
     * comment becomes header, comment, spacer; an empty list stays empty.
     */
    @Override
    public void showContents(@NotNull final List<RouteInfoContentItem> contents) {
        final List<RouteInfoContentItem> allItems = new ArrayList<>(contents);

        if (!allItems.isEmpty() &&
                !(allItems.get(allItems.size() - 1) instanceof RouteInfoScrollEndSpacer)) {
            allItems.add(
                    RouteInfoScrollEndSpacer.builder()
                            .setHeight(this.commentFormHeight)
                            .build()
            );
        }

        this.contentAdapter.setItems(allItems);
    }

    @Override
    public void showIsInFavorites(final boolean isInFavorites) {
        if (isInFavorites) {
            this.activatedFavoriteButton.setVisibility(View.VISIBLE);
            this.notActivatedFavoriteButton.setVisibility(View.GONE);
        } else {
            this.activatedFavoriteButton.setVisibility(View.GONE);
            this.notActivatedFavoriteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNewCommentForm(final boolean visible) {
        // A hidden form is made GONE, so it takes no space in the layout.
        Utils.setViewVisibleOrGone(this.newCommentBlock, visible);
    }

    @Override
    public void scrollToComments() {
        // Collapses the app bar with animation, puts the comment section's first item at the top
        // of the list with offset 0, and focuses the text field, whose focus listener then opens
        // the keyboard.
        final LinearLayoutManager manager = (LinearLayoutManager) Objects.requireNonNull(this.contentList.getLayoutManager());
        this.appBarLayout.setExpanded(false, true);
        manager.scrollToPositionWithOffset(this.contentAdapter.getCommentSectionStart(), 0);

        this.commentText.requestFocus();
    }

    @Override
    public void navigateToCommentReply(
            @NotNull final String commentId,
            @NotNull final String parentCommentId,
            final int blockIdx
    ) {
        // Opens the reply thread as a new bottom item of the main activity.
        this.getMainActivity().addBottomItem(
                ParentCommentFragment.getInstance(
                        commentId,
                        parentCommentId,
                        blockIdx,
                        false
                )
        );
    }

    @Override
    public void showMenuDialog(@NotNull final List<MenuItem> menuItems) {
        this.getMessageShower().showMenuDialog(menuItems);
    }

    @Override
    public void clearCommentText() {
        this.commentText.setText(null);

        // The keyboard is hidden only when the field has focus; the keyboard listener then moves
        // focus to root.
        if (this.commentText.isFocused()) {
            this.getMainActivity().hideKeyboard();
        }
    }
}
