/*
 * Shows one bike's page. The presenter loads a BikeResponse, and showData turns it into ordered
 * adapter rows: header rows first, then the topics. Menu and confirmation dialogs are built once
 * in adjustView with presenter listeners, and the presenter decides which one to show. The
 * navigation methods start the edit, sale, topic and conversation screens for a result, and
 * onActivityResult offers each result to the presenter handlers in turn before the base class. The
 * bike URI and the source tag travel in the fragment arguments so they survive recreation.
 */
package ir.galvalin.userbike.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.bike.base.views.BaseBikeFragment;
import ir.galvalin.conversation.views.ConversationFragment;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.events.CommentCountChangeEvent;
import ir.galvalin.events.reactivex.RxBuses;
import ir.galvalin.events.reactivex.entity.BikeRemovedFromGarageEvent;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.garage.edit.views.EditGarageActivity;
import ir.galvalin.garage.edit.views.IEditGarageView;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.topic.create.user.views.IUserTopicView;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.Description;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.userbike.comments.views.BikeCommentFragment;
import ir.galvalin.userbike.models.BikeModel;
import ir.galvalin.userbike.models.BikeResponse;
import ir.galvalin.userbike.presenters.BikePresenter;
import ir.galvalin.userbike.presenters.IBikePresenter;
import ir.galvalin.userbike.sale.views.CreateSaleBikeActivity;
import ir.galvalin.userbike.sale.views.EditSaleBikeActivity;
import ir.galvalin.userbike.sale.views.IBaseSaleBikeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * bike stays null until the first showData call, so getBike, getObjectName and the navigation
 * methods that read it rely on data having loaded.
 */
public final class BikeFragment extends BaseBikeFragment<BikeResponse, IBikePresenter> implements IBaseBottomTabItem, IBikeView {

    @BindDrawable(R.drawable.placeholder_foto) Drawable avatarPlaceHolder;
    @BindString(R.string.bike) String bikeTitle;
    @BindString(R.string.edit) String edit;
    @BindString(R.string.delete) String delete;
    @BindString(R.string.edit_sale_parameters) String editSaleParameters;
    @BindString(R.string.remove_from_sale) String removeFromSale;
    @BindString(R.string.add_to_sale) String addToSale;
    @BindString(R.string.topics_by_date) String topicsByDate;
    @BindString(R.string.remove_from_sale_confirm_dialog) String removeFromSaleConfirmDialog;
    @BindString(R.string.confirm_delete_bike) String confirmDeleteBike;
    @BindView(R.id.add_new_post) FloatingActionButton addNewPost;
    private YesNoDialog confirmRemoveFromSailDialog;
    private BikeAdapter adapter;
    private Bike bike;
    private YesNoDialog confirmDeleteDialog;
    private String bikeUri;
    private MenuDialog complainDialog;
    private MenuDialog forSailDialog;
    private MenuDialog notForSailDialog;
    private String from;

    @OnClick(R.id.add_new_post)
    void onAddNewPostClick() {
        getPresenter().onAddNewPostClick();
    }

    /**
     * Assigns the fields directly and also stores both values under bike_uri and from in the
     * arguments, since a fragment the system recreates gets its arguments back but not its field
     * values.
     */
    public static BikeFragment getInstance(String uri, String from) {
        BikeFragment fragment = new BikeFragment();
        fragment.bikeUri = uri;
        fragment.from = from;
        Bundle args = new Bundle();
        args.putString("bike_uri", uri);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the fields before super.onCreate so they are set during the base class's setup;
        // with no arguments the values from getInstance stay.
        if (getArguments() != null) {
            bikeUri = getArguments().getString("bike_uri");
            from = getArguments().getString("from");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        initMenuDialogs();
        // The delete dialog takes the presenter itself as its answer callback, while the
        // remove-from-sale dialog wraps a lambda that sends its positive answer to
        // onConfirmRemoveFromSail.
        confirmDeleteDialog = YesNoDialog.getInstance(confirmDeleteBike, getPresenter());
        confirmRemoveFromSailDialog =
                YesNoDialog.getInstance(removeFromSaleConfirmDialog, () -> getPresenter().onConfirmRemoveFromSail());
    }

    @Override
    public void showData(BikeResponse bikeResponse) {
        List<IBaseAdapterItem> items = new ArrayList<>();
        // Kept so getBike, getObjectName and the navigation methods can read the loaded bike.
        bike = bikeResponse.getBike();

        if (!TextUtils.isEmpty(from)) {
            Bundle bundle = new Bundle();
            // All analytics values are strings: is_authorized is "true" only in MAIN mode, and
            // foto tells whether the owner has an avatar, so a non-MAIN mode with no owner avatar
            // gives "false" and "false".
            bundle.putString("is_authorized", String.valueOf(getMode().equals(IBaseActivity.Mode.MAIN)));
            bundle.putString("transit_from", from);
            bundle.putString("foto", String.valueOf(bike.getOwner().getAvatar() != null));

            Application.getFirebaseAnalytics().logEvent("bike_viewed", bundle);
        }

        // The add-post button shows only when the presenter reports this is the user's own bike.
        addNewPost.setVisibility(getPresenter().isMyBike() ? View.VISIBLE : View.GONE);

        // Rows go in a fixed order: main info and buttons first, then the optional likes,
        // description and sale info, then specs and media.
        items.add(
                new BikeAdapter.MainInfo(bike.getOwner().getAvatar(), avatarPlaceHolder, bike.getImage(),
                        new ColorDrawable(coverPlaceholder), bike.getName(),
                        getString(R.string.bike_owner, bike.getOwner().getDisplayableName()), bike.getOwner().getUri()));
        items.add(new BikeAdapter.Buttons(bike.getFlags().isLiked(), bike.getCounters().getLike(),
                bike.getCounters().getComment()));

        // The likes row needs both a positive like counter and a non-empty list of liking users,
        // so a count of 3 with a null list adds no row.
        if (bike.getCounters().getLike() > 0 && bikeResponse.getLikeUsers() != null && !bikeResponse.getLikeUsers()
                .isEmpty())
            items.add(
                    new BikeAdapter.Likes(bike.getCounters().getLike(), bikeResponse.getLikeUsers(),
                            bike.getFlags().isLiked()));

        if (bike.getDescription() != null && !bike.getDescription().isEmpty())
            items.add(new Description(bike.getDescription()));

        if (bike.isForSale()) items.add(new BikeAdapter.SaleInfo(bike));

        items.add(
                new BikeAdapter.AdditionalInfo(bike.getYearFrom(), bike.getYearTo(), bike.getVendor(), bike.getType(),
                        bike.getModel()));
        items.add(
                new BaseBikeAdapter.Medias(bikeResponse.getPhoto(), bikeResponse.getPhotoCount(), bikeResponse.getVideo(),
                        bikeResponse.getVideoCount(), getPresenter()));

        // Counts the header rows before any topics: four always and up to three optional ones, so
        // 4 to 7; the section title added below is not included.
        int initialCount = items.size();

        if (bikeResponse.getItems() != null && bikeResponse.getItems()
                .size() > 0) {
            items.add(new SectionTitle(topicsByDate));

            items.addAll(bikeResponse.getItems());
        }

        // The adapter's total is the header rows plus the server's topic count, so 6 headers and a
        // count of 25 give 31. A new adapter replaces the old one on each showData, and the
        // presenter fills three listener roles.
        adapter = new BikeAdapter(items, initialCount + bikeResponse.getCount(), getPresenter(), getMode(), getPresenter(),
                getPresenter());
        list.setAdapter(adapter);
    }

    private void initMenuDialogs() {
        initComplainDialog();
        initForSaleDialog();
        initNotForSaleDialog();
    }

    /**
     * The complain menu has a single entry, and its action comes from the presenter.
     */
    private void initComplainDialog() {
        List<MenuItem> complainItems = new ArrayList<>();
        complainItems.add(new MenuItem(complain, getPresenter().getComplainItemClickListener()));

        complainDialog = MenuDialog.getInstance(complainItems);
    }

    /**
     * A bike for sale gets edit, edit sale parameters, remove from sale and delete; the
     * not-for-sale menu swaps the middle two for add to sale.
     */
    private void initForSaleDialog() {
        List<MenuItem> forSale = new ArrayList<>();
        forSale.add(new MenuItem(edit, getPresenter().getEditItemClickListener()));
        forSale.add(new MenuItem(editSaleParameters, getPresenter().getEditSaleParametersItemClickListener()));
        forSale.add(new MenuItem(removeFromSale, getPresenter().getRemoveFromSaleItemClickListener()));
        forSale.add(new MenuItem(delete, getPresenter().getDeleteItemClickListener()));

        forSailDialog = MenuDialog.getInstance(forSale);
    }

    private void initNotForSaleDialog() {
        List<MenuItem> notForSale = new ArrayList<>();
        notForSale.add(new MenuItem(edit, getPresenter().getEditItemClickListener()));
        notForSale.add(new MenuItem(addToSale, getPresenter().getAddToSaleItemClickListener()));
        notForSale.add(new MenuItem(delete, getPresenter().getDeleteItemClickListener()));

        notForSailDialog = MenuDialog.getInstance(notForSale);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_bike;
    }

    /**
     * Serves the bike adapter as the topics adapter, so it is null until showData has run.
     */
    @Override
    public TopicsAdapter getAdapter() {
        return getBikeAdapter();
    }

    @Override
    public void showComplainMenuDialog() {
        getBaseActivity().showDialog(complainDialog);
    }

    @Override
    public void showForSailMenuDialog() {
        getBaseActivity().showDialog(forSailDialog);
    }

    @Override
    public void showNotForSailMenuDialog() {
        getBaseActivity().showDialog(notForSailDialog);
    }

    @Override
    public Bike getBike() {
        return bike;
    }

    @Override
    public void showConfirmDeleteDialog() {
        getBaseActivity().showDialog(confirmDeleteDialog);
    }

    @Override
    public void showConfirmRemoveFromSailDialog() {
        getBaseActivity().showDialog(confirmRemoveFromSailDialog);
    }

    @Override
    public IBikePresenter createPresenter() {
        return new BikePresenter(this, new BikeModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void goToEditBike() {
        // Starts the garage edit screen under the bike edit request code, passing the URI under
        // the sale view's BIKE_URI key.
        Intent intent = new Intent(getMainActivity(), EditGarageActivity.class);
        intent.putExtra(IBaseSaleBikeView.BIKE_URI, bikeUri);
        startActivityForResult(intent, IEditGarageView.BIKE_EDIT_REQUEST_CODE);
    }

    @Override
    public BikeAdapter getBikeAdapter() {
        return adapter;
    }

    @Override
    public String getObjectUri() {
        return bikeUri;
    }

    @Override
    protected String getObjectName() {
        // Reads the loaded bike, so it needs showData to have run.
        return bike.getName();
    }

    @Override
    protected String getTitle() {
        return bikeTitle;
    }

    @Override
    protected String getTopicsSectionTitle() {
        return topicsByDate;
    }

    /**
     * Does nothing here, because the fragment keeps no topics count of its own to adjust.
     */
    @Override
    protected void incrementTopicsCount() {

    }

    @Override
    protected void decrementTopicsCount() {

    }

    @Override
    public void goToCreateTopic() {
        // Opens topic creation preset to this bike and waits for a result under the
        // topic-about-bike request code.
        startActivityForResult(UserTopicActivity.createTopicAboutBikeIntent(getActivity(), bike), IUserTopicView.TOPIC_ABOUT_BIKE_REQUEST_CODE);
    }

    @Override
    public void goToConversation() {
        // In MAIN mode this opens a chat with the owner as a bottom tab. Any other mode sends the
        // user to the guest start screen, started from the activity with code 170, so the activity
        // rather than this fragment receives that result.
        if (((BaseActivity) requireActivity()).getMode()
                .equals(IBaseActivity.Mode.MAIN))
            getMainActivity().addBottomItem(
                    ConversationFragment.getInstance(bike.getOwner().getUri(), bike.getOwner().getDisplayableName()));
        else
            requireActivity().startActivityForResult(new Intent(getActivity(), GuestStartScreenActivity.class), 170);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each presenter handler returns true when it consumes the result. Evaluation stops at the
        // first true, so the order sets priority, and only unclaimed results reach the base class.
        if (getPresenter().onLikeFromGuestModeResult(requestCode, resultCode, data)
                || getPresenter().onComplainFromGuestModeResult(requestCode, resultCode, data)
                || getPresenter().onEditBikeResult(requestCode, resultCode, data)
                || getPresenter().onEditSaleBikeResult(requestCode, resultCode, data))
            return;
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBikeSuccessDeleted() {
        // Announces the removal with the bike's id and URI on the Rx bus, then leaves the page
        // with a back press.
        RxBuses.bikeRemovedFromGarageBus
                .publish(
                        BikeRemovedFromGarageEvent.builder()
                                .setBikeId(Long.valueOf(bike.getBikeId()))
                                .setBikeUri(bike.getUri())
                                .build());
        getMainActivity().onBackPressed();
    }

    @Override
    public void goToBikeComments() {
        getMainActivity().addBottomItem(BikeCommentFragment.getInstance(bikeUri));
    }

    @Override
    public void goToCreateSaleBike() {
        Intent intent = new Intent(getMainActivity(), CreateSaleBikeActivity.class);
        intent.putExtra(IBaseSaleBikeView.BIKE_URI, bikeUri);
        // Creating a sale passes the vendor, model and type names as extras, while editing passes
        // only the URI. Both use the same request code, so one presenter handler sees both
        // results.
        intent.putExtra("extra_bike_vendor", bike.getVendor().getName());
        intent.putExtra("extra_bike_model", bike.getModel().getName());
        intent.putExtra("extra_bike_type", bike.getType().getName());
        startActivityForResult(intent, IBaseSaleBikeView.EDIT_SALE_BIKE_REQUEST_CODE);
    }

    @Override
    public void goToEditSaleBike() {
        Intent intent = new Intent(getMainActivity(), EditSaleBikeActivity.class);
        intent.putExtra(IBaseSaleBikeView.BIKE_URI, bikeUri);
        startActivityForResult(intent, IBaseSaleBikeView.EDIT_SALE_BIKE_REQUEST_CODE);
    }

    /**
     * Delivered on the main thread. The event carries a difference, so -1 lowers the shown comment
     * count by one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentCountChangeEvent commentCountChangeEvent) {
        adapter.updateCommentsCount(commentCountChangeEvent.getDifference());
    }
}
