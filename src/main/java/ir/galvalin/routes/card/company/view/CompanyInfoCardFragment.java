/*
 * Shows one company as a card. newInstance stores the card code and the point in the arguments,
 * and setUpPresenter hands the point to a new presenter. bindPoint fills the cover image, name,
 * address, type text from subtypeName, and follower count. The close button goes to the presenter,
 * which calls back into executeOnController so that CardUtils can reach the controller using the
 * stored code.
 */
package ir.galvalin.routes.card.company.view;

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
import ir.galvalin.routes.card.company.model.CompanyInfoCardModel;
import ir.galvalin.routes.card.company.presenter.CompanyInfoCardPresenter;
import ir.galvalin.routes.card.company.presenter.ICompanyInfoCardPresenter;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.ImageUtils;

import java.util.Objects;

public final class CompanyInfoCardFragment extends BaseMVPFragment<Void, ICompanyInfoCardPresenter> implements ICompanyInfoCardView {

    /**
     * Argument key for the Parcelable point; the code uses the shared CardUtils key so that
     * CardUtils can read it.
     */
    private static final String POINT_EXTRA = "POINT_EXTRA";

    @BindView(R.id.close)
    View closeView;

    @BindView(R.id.cover)
    ImageView coverView;

    @BindView(R.id.name)
    TextView nameView;

    @BindView(R.id.address)
    TextView addressView;

    @BindView(R.id.type_text)
    TextView typeView;

    @BindView(R.id.subscribers)
    TextView subscribersView;

    @OnClick(R.id.close)
    void onCloseClick() {
        getPresenter().onCloseClick();
    }

    /**
     * Both values go into the arguments, which Android restores when it recreates the fragment, so
     * setUpPresenter and CardUtils can still read them.
     */
    public static CompanyInfoCardFragment newInstance(final int code, final ExtendedPointInfo point) {
        CompanyInfoCardFragment fragment = new CompanyInfoCardFragment();
        Bundle args = new Bundle();
        args.putInt(CardUtils.CARD_CODE_EXTRA, code);
        args.putParcelable(POINT_EXTRA, point);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_point_info_company;
    }

    @Override
    public ICompanyInfoCardPresenter createPresenter() {
        return new CompanyInfoCardPresenter(this, new CompanyInfoCardModel());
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
        closeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindPoint(final IPointListAdapterItem point) {
        final Drawable placeHolder = ContextCompat.getDrawable(requireContext(), R.drawable.profile_2);
        ImageUtils.loadImage(point.thumbnail(), coverView, placeHolder, "s");
        nameView.setText(point.name());
        addressView.setText(point.address());
        // Unlike the club card, this card also shows the point's subtype name in the type_text
        // view.
        typeView.setText(point.subtypeName());
        // counter() must be non-null, and its value is narrowed to int. count is passed twice,
        // once to pick the plural form and once as the format argument, so 1 and 5 can select
        // different strings in locales that distinguish them.
        int count = Objects.requireNonNull(point.counter()).intValue();
        subscribersView.setText(getResources().getQuantityString(R.plurals.pl_company_followers_count, count, count));
    }

    @Override
    public void executeOnController(CardUtils.ICardExecutionCallback callback) {
        CardUtils.executeOnController(this, callback);
    }
}
