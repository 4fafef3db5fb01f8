/*
 * Fragment that shows a route's start or finish point as a card. newInstance packs a card code and
 * the point into the arguments, and setUpPresenter reads the point back and gives it to the
 * presenter. When the presenter attaches, it calls setType, setAddress and setDistance on this
 * fragment. A tap on the close view goes to the presenter, which calls executeOnController to
 * reach the card controller through CardUtils.
 */
package ir.galvalin.routes.card.terminalpoint.view;

import android.location.Address;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.routes.card.CardUtils;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.card.terminalpoint.model.TerminalPointInfoCardModel;
import ir.galvalin.routes.card.terminalpoint.presenter.ITerminalPointInfoCardPresenter;
import ir.galvalin.routes.card.terminalpoint.presenter.TerminalPointInfoCardPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.Utils;
import ir.galvalin.utils.map.AddressUtils;

import java.util.Objects;

public final class TerminalPointInfoCardFragment extends BaseMVPFragment<Void, ITerminalPointInfoCardPresenter> implements ITerminalPointInfoCardView {

    /**
     * Argument key used by both newInstance and setUpPresenter; the point only comes back if both
     * use the same string.
     */
    private static final String ROUTE_POINT_INFO_EXTRA = "ROUTE_POINT_INFO_EXTRA";

    @BindView(R.id.address)
    AppCompatTextView addressView;

    @BindView(R.id.city_and_country)
    AppCompatTextView cityAndCountryView;

    @BindView(R.id.point_type)
    AppCompatTextView pointTypeView;

    @BindView(R.id.distance)
    AppCompatTextView distanceView;

    /**
     * ConstraintLayout group, so all the distance views are shown or hidden together.
     */
    @BindView(R.id.distance_group)
    Group distanceGroup;

    @OnClick(R.id.close)
    void onCloseClick() {
        getPresenter().onCloseClick();
    }

    public static TerminalPointInfoCardFragment newInstance(final int cardCode, final ExtendedPointInfo extendedPointInfo) {
        final TerminalPointInfoCardFragment fragment = new TerminalPointInfoCardFragment();

        final Bundle args = new Bundle();

        // Stores the card code next to the point in the arguments bundle.
        args.putInt("CARD_CODE_EXTRA", cardCode);
        // The point must be Parcelable to go into the arguments, which Android keeps when it
        // re-creates the fragment.
        args.putParcelable(ROUTE_POINT_INFO_EXTRA, extendedPointInfo);

        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public ITerminalPointInfoCardPresenter createPresenter() {
        return new TerminalPointInfoCardPresenter(this, new TerminalPointInfoCardModel());
    }

    @Override
    public void setUpPresenter() {
        super.setUpPresenter();

        // requireArguments throws if the fragment was not given arguments, and requireNonNull
        // throws if the point is missing, so the failure happens here and not in the presenter's
        // onAttach.
        getPresenter().setExtendedPointInfo(Objects.requireNonNull(requireArguments().<ExtendedPointInfo>getParcelable(ROUTE_POINT_INFO_EXTRA)));
    }

    @Override
    public void setType(final Type type) {
        final int iconResourceId;
        final int textResourceId;

        // Maps each end to its small icon and label; for example, FINISH gives ic_finish_small
        // with the finish string.
        switch (type) {
            case START:
                iconResourceId = R.drawable.ic_start_small;
                textResourceId = R.string.start;
                break;
            case FINISH:
                iconResourceId = R.drawable.ic_finish_small;
                textResourceId = R.string.finish;
                break;
            default:
                // The enum has only START and FINISH, so this line is reached only if new
                // constants are added.
                throw new IllegalArgumentException("unknown type: " + type);
        }

        // Puts the icon on the start edge, which is the left side in left-to-right layouts and the
        // right side in right-to-left ones; the zeros leave the other three edges empty.
        pointTypeView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResourceId, 0, 0, 0);
        pointTypeView.setText(textResourceId);
    }

    @Override
    public void setAddress(final Address address) {
        // Splits the same Address over two text views: the street with its number here, and the
        // city with its country below.
        addressView.setText(AddressUtils.getStreetWithNumberFromAddress(address));
        cityAndCountryView.setText(AddressUtils.getCityAndCountryFromAddress(address));
    }

    @Override
    public void setDistance(@Nullable final Distance distance) {
        // Visibility is set first, so a null distance hides the group and leaves the old text
        // untouched.
        Utils.setViewVisibleOrGone(distanceGroup, distance != null);
        if (distance != null) {
            // The formatted distance is inserted into the km mask string.
            distanceView.setText(getResources().getString(R.string.mask_km, Utils.distanceToString(distance)));
        }
    }

    @Override
    public void executeOnController(final CardUtils.ICardExecutionCallback callback) {
        CardUtils.executeOnController(this, callback);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_terminal_point_info;
    }

}
