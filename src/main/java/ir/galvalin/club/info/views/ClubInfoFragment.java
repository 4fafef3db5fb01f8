/*
 * Screen that loads and lists one club's details: member and follower counts, an address and
 * contacts. The club URI is given to getInstance and read back lazily. When the view is adjusted,
 * the screen asks its presenter to load. The presenter calls showData with the club, and that
 * builds the rows and a new adapter. Row clicks go through the presenter and come back here as
 * navigation calls that open the dialer, an email app, a map app or the member and follower lists.
 */
package ir.galvalin.club.info.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Club;
import ir.galvalin.club.info.models.ClubInfoModel;
import ir.galvalin.club.info.presenters.ClubInfoPresenter;
import ir.galvalin.club.info.presenters.IClubInfoPresenter;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalBottomItemDecorator;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;

public final class ClubInfoFragment extends BaseMainFragment<Club, IClubInfoPresenter>
        implements IClubInfoView {

    private static final String ARG_CLUB_URI = "club_uri";

    /**
     * Can be null after the system recreates the fragment through its no-argument constructor;
     * getClubUri then restores it from the arguments.
     */
    private String clubUri;

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.list)
    RecyclerView list;

    @BindString(R.string.email_prefix)
    String emailPrefix;

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @OnClick(R.id.back)
    void onHomeButtonClick() {
        getMainActivity().onBackPressed();
    }

    /**
     * clubUri is stored in the field and in fragment arguments.
     */
    public static ClubInfoFragment getInstance(String clubUri) {
        ClubInfoFragment clubInfoFragment = new ClubInfoFragment();
        clubInfoFragment.clubUri = clubUri;
        Bundle args = new Bundle();
        args.putString(ARG_CLUB_URI, clubUri);
        clubInfoFragment.setArguments(args);
        return clubInfoFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_club_info;
    }

    @Override
    protected void adjustView(View v) {
        super.adjustView(v);
        // Loading starts only after the base class has adjusted the view, so the list exists by
        // the time showData runs.
        getPresenter().getData();
    }

    @Override
    public void showData(Club data) {
        final ArrayList<IBaseAdapterItem> items = new ArrayList<>();
        // The two counters always come first, members then followers; getCounters must not return
        // null here.
        items.add(new ClubInfoAdapter.ClubCounterItem(ClubInfoAdapter.CLUB_MEMBERS_COUNTER_ITEM, data.getCounters().getMember()));
        items.add(new ClubInfoAdapter.ClubCounterItem(ClubInfoAdapter.CLUB_FOLLOWERS_COUNTER_ITEM, data.getCounters().getFollower()));

        // Row order is fixed: counters, then at most one address, then all contact resources.
        if (data.getClubAddress() != null) {
            items.add(data.getClubAddress());
        }

        if (!Utils.isNullOrEmpty(data.getResources())) {
            items.addAll(data.getResources());
        }

        // The presenter is passed as the click listener, since IClubInfoPresenter extends the
        // adapter's IEventListener.
        ClubInfoAdapter clubInfoAdapter = new ClubInfoAdapter(items, getPresenter());

        list.addItemDecoration(new DefaultVerticalBottomItemDecorator());
        // Each call installs a new adapter built from a new list, so the old rows are replaced,
        // not merged.
        list.setAdapter(clubInfoAdapter);
    }

    @Override
    public IClubInfoPresenter createPresenter() {
        return new ClubInfoPresenter(this, new ClubInfoModel());
    }

    @Override
    public void switchMode() {
    }

    @Override
    public void goToPhone(String phone) {
        // The phone is put into the tel_prefix format string; ACTION_DIAL opens the dialer with
        // the number filled in but does not place the call.
        String telNumber = getString(R.string.tel_prefix, phone);
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telNumber)));
    }

    @Override
    public void goToEmail(String email) {
        // The SENDTO URI limits the chooser to apps that handle it, and the recipient goes in
        // EXTRA_EMAIL as a one-element array.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(emailPrefix));
        selectorIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        startActivity(Intent.createChooser(selectorIntent, getString(R.string.choose_email_app)));
    }

    @Override
    public void goToAddress(String address) {
        // The encoded address text is put into the geo_address_uri format string.
        String geoAddress = getString(R.string.geo_address_uri, Uri.encode(address));
        Intent addressIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoAddress));

        // A chooser is shown so the user picks which map app gets the address.
        startActivity(Intent.createChooser(addressIntent, getString(R.string.choose_map_app)));
    }

    @Override
    public void goToMembers() {
        // Uses getClubUri rather than the field, so the URI is also found after recreation.
        goToMembers(getClubUri());
    }

    @Override
    public void goToFollowers() {
        goToFollowers(getClubUri());
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public String getClubUri() {
        // Reads the argument only once; after that the cached field is returned, and it stays null
        // if neither the field nor the arguments hold a URI.
        if (clubUri == null && getArguments() != null) {
            clubUri = getArguments().getString(ARG_CLUB_URI);
        }
        return clubUri;
    }

    @Override
    public String getUniqueTag() {
        // A fresh unique string is added on every call, so two calls on the same instance give
        // different tags.
        return this.getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
}
