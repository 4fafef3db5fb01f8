/*
 * Fragment that shows one route point as a card with a cover image, name, address, description and
 * photo count. newInstance packs the card code and the point into the arguments. setUpPresenter
 * reads the point back and hands it to the presenter, which later calls bindPoint to fill the
 * views. A tap on the close button goes to the presenter, which routes it back through
 * executeOnController to CardUtils.
 */
package ir.galvalin.routes.card.middlepoint.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.routes.card.CardUtils;
import ir.galvalin.routes.card.middlepoint.model.MiddlePointInfoCardModel;
import ir.galvalin.routes.card.middlepoint.presenter.IMiddlePointInfoCardPresenter;
import ir.galvalin.routes.card.middlepoint.presenter.MiddlePointInfoCardPresenter;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.Objects;

public final class MiddlePointInfoCardFragment extends BaseMVPFragment<Void,
        IMiddlePointInfoCardPresenter> implements IMiddlePointInfoCardView {

    /**
     * Argument key under which newInstance stores the point and setUpPresenter reads it back, so
     * both must use this same key.
     */
    private static final String POINT_EXTRA = "POINT_EXTRA";

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.close)
    View closeButton;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.cover)
    ImageView coverView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.name)
    AppCompatTextView nameView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.address)
    AppCompatTextView addressView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.description)
    AppCompatTextView descriptionView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.photo_count)
    AppCompatTextView photoCountView;

    /**
     * Attached to the close view by the binding class; it only delegates to the presenter.
     */
    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.close)
    void onCloseClick() {
        getPresenter().onCloseClick();
    }

    public static MiddlePointInfoCardFragment newInstance(int cardCode, ExtendedPointInfo pointInfo) {

        MiddlePointInfoCardFragment fragment = new MiddlePointInfoCardFragment();

        Bundle bundle = new Bundle();
        // This class never reads the card code back itself.
        bundle.putInt("CARD_CODE_EXTRA", cardCode);
        // The point travels as a Parcelable inside the arguments bundle, which the platform keeps
        // when the fragment is recreated.
        bundle.putParcelable(POINT_EXTRA, pointInfo);
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_point_info_numbered;
    }

    @Override
    public IMiddlePointInfoCardPresenter createPresenter() {
        return new MiddlePointInfoCardPresenter(this, new MiddlePointInfoCardModel());
    }

    @Override
    public void setUpPresenter() {
        super.setUpPresenter();
        // If the arguments lack the point, for example because the fragment was not built through
        // newInstance, requireNonNull throws here.
        ExtendedPointInfo pointInfo = requireArguments().getParcelable(POINT_EXTRA);
        getPresenter().setPoint(Objects.requireNonNull(pointInfo));
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        // Makes the close button visible each time the view is set up, so the card can be
        // dismissed.
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindPoint(IPointListAdapterItem model) {
        // Passed to ImageUtils.loadImage as the error image for the thumbnail.
        Drawable errorImg = ContextCompat.getDrawable(requireContext(), R.drawable.profile_2);
        Media banner = model.thumbnail();

        ImageUtils.loadImage(banner, coverView, errorImg, "s");
        nameView.setText(Utils.getCheckedString(model.name(),
                getString(R.string.untitled)));

        // Unlike name and description, the address is set as given, with no fallback text.
        addressView.setText(model.address());
        descriptionView.setText(Utils.getCheckedString(model.description(),
                getString(R.string.no_description)));
        // The counter fills the %d slot, so a counter of 3 shows the number 3 followed by the
        // label.
        photoCountView.setText(String.format("%d фото",
                model.counter()));
    }

    @Override
    public void executeOnController(CardUtils.ICardExecutionCallback callback) {
        // Passes this fragment to CardUtils together with the callback to run against the
        // controller.
        CardUtils.executeOnController(this, callback);
    }

}
