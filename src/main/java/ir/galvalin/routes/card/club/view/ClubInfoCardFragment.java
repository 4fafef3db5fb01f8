/*
 * Shows one club as a card. newInstance stores the card code and the point in the arguments, and
 * setUpPresenter hands the point to a new presenter. bindPoint fills the cover image, name,
 * address and follower count. The close button goes to the presenter, which calls back into
 * executeOnController so that CardUtils can reach the controller using the stored code.
 */
package ir.galvalin.routes.card.club.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.routes.card.CardUtils;
import ir.galvalin.routes.card.club.model.ClubInfoCardModel;
import ir.galvalin.routes.card.club.presenter.ClubInfoCardPresenter;
import ir.galvalin.routes.card.club.presenter.IClubInfoCardPresenter;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.ImageUtils;

import java.util.Objects;

public final class ClubInfoCardFragment extends BaseMVPFragment<Void, IClubInfoCardPresenter> implements IClubInfoCardView {

    /**
     * Argument key for the Parcelable point; the code uses the shared CardUtils key so that
     * CardUtils can read it.
     */
    private static final String POINT_EXTRA = "POINT_EXTRA";

    @BindView(R.id.close)
    View btnClose;

    @BindView(R.id.cover)
    ImageView ivImage;

    @BindView(R.id.name)
    TextView tvName;

    @BindView(R.id.address)
    TextView tvAddress;

    @BindView(R.id.subscribers)
    TextView tvSubs;

    @OnClick(R.id.close)
    void onCloseClick() {
        getPresenter().onCloseClick();
    }

    /**
     * Both values go into the arguments, which Android restores when it recreates the fragment, so
     * setUpPresenter and CardUtils can still read them.
     */
    public static ClubInfoCardFragment newInstance(final int code, final ExtendedPointInfo point) {
        ClubInfoCardFragment fragment = new ClubInfoCardFragment();
        Bundle args = new Bundle();
        args.putInt(CardUtils.CARD_CODE_EXTRA, code);
        args.putParcelable(POINT_EXTRA, point);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_point_info_club;
    }

    @Override
    public IClubInfoCardPresenter createPresenter() {
        return new ClubInfoCardPresenter(this, new ClubInfoCardModel());
    }

    @Override
    public void setUpPresenter() {
        super.setUpPresenter();
        // Throws NullPointerException if the arguments hold no point, so an instance needs
        // POINT_EXTRA set, as newInstance does.
        getPresenter().setPoint(Objects.requireNonNull(requireArguments().getParcelable(POINT_EXTRA)));
    }

    @Override
    public void setUpView(Bundle bundle) {
        super.setUpView(bundle);
        // Shows the close button whatever visibility the layout gives it.
        btnClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindPoint(final IPointListAdapterItem point) {
        final Drawable placeHolder = ContextCompat.getDrawable(requireContext(), R.drawable.profile_2);
        ImageUtils.loadImage(point.thumbnail(), ivImage, placeHolder, "s");
        tvName.setText(point.name());
        tvAddress.setText(point.address());
        // counter() must be non-null, and its value is narrowed to int. count is passed twice,
        // once to pick the plural form and once as the format argument, so 1 and 5 can select
        // different strings in locales that distinguish them.
        int count = Objects.requireNonNull(point.counter()).intValue();
        tvSubs.setText(getResources().getQuantityString(R.plurals.pl_company_followers_count, count, count));
    }

    @Override
    public void executeOnController(CardUtils.ICardExecutionCallback callback) {
        CardUtils.executeOnController(this, callback);
    }
}
