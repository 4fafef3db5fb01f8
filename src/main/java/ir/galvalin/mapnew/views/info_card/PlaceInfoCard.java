/*
 * Shows a place's map point as a card and tracks whether the user follows it. bind() fills the
 * name, address, type text with its icon, cover and distance. It then chooses between a
 * star-rating group and a follower count by place type, and sets the follow toggle from the
 * place's state. updateStatusFollow() can later flip the toggle and, when asked, change the shown
 * follower count by one; it relies on the followerCount that bind() set.
 */
package ir.galvalin.mapnew.views.info_card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.app.Preferences;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.mapnew.models.MapPoint.PlaceInfo;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.Objects;

public class PlaceInfoCard extends BaseMapInfoCard {

    @BindView(R.id.btn_close)
    Button btnClose;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_type_text)
    TextView tvTypeText;
    @BindView(R.id.tv_destination)
    TextView tvDestination;

    @BindView(R.id.tv_subs)
    TextView tvSubs;

    @BindView(R.id.ll_group_star_rating)
    LinearLayout llGroupStarRating;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.srv_rating)
    RatingBar srvRating;


    @BindView(R.id.btn_to_point)
    AppCompatButton btnToPoint;
    @BindView(R.id.btn_modal)
    AppCompatToggleButton btnModal;


    @BindDrawable(R.drawable.placeholder_foto)
    Drawable avatarPlaceholder;
    @BindDrawable(R.drawable.ic_check_gray)
    Drawable imgCheckGray;
    @BindDrawable(R.drawable.ic_check_white)
    Drawable imgCheckWhite;


    @BindString(R.string.club)
    String club;
    @BindString(R.string.followed_female)
    String followedFemale;

    public PlaceInfoCard(Context context) {
        super(context);
    }

    /**
     * Last follow state applied by updateStatusFollow(); it stays false until a non-null state
     * arrives.
     */
    private Boolean isFollow = false;

    public PlaceInfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Button getBtnClose() {
        return btnClose;
    }

    @Override
    public AppCompatButton getToPoint() {
        return btnToPoint;
    }

    @Override
    public Button getModal() {
        return btnModal;
    }

    public Boolean isFollow() {
        return isFollow;
    }

    /**
     * Follower count currently shown; null means no count is shown, as for rated places or a place
     * without a count.
     */
    private Integer followerCount = null;

    @Override
    public void bind(MapPoint mapPoint) {
        // Throws a NullPointerException at once if the point carries no place info, before any
        // view is changed.
        PlaceInfo placeInfo = Objects.requireNonNull(mapPoint.placeInfo());

        tvName.setText(placeInfo.name());
        tvAddress.setText(placeInfo.address());

        setTypeText(placeInfo);

        setAvatar(placeInfo.avatar());
        setDestination(mapPoint.distance());

        setModalCounters(mapPoint.placeInfo());

        // Passes false so the count set by setModalCounters() is shown unchanged; only the toggle
        // state is applied.
        updateStatusFollow(placeInfo.isFollow(), false);

        btnClose.setVisibility(View.VISIBLE);
    }

    private void setTypeText(PlaceInfo placeInfo) {
        boolean isEmpty = Utils.isNullOrEmpty(placeInfo.statusText());
        // A null or empty status text falls back to the club string.
        String text = isEmpty ? club : placeInfo.statusText();
        tvTypeText.setText(text);

        // Puts the place's oval icon at the start edge; the zeros leave the top, end and bottom
        // without a drawable.
        tvTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(placeInfo.getOvalIconResource(), 0, 0, 0);
    }

    private void setAvatar(Media avatar) {
        // With no avatar, ivCover shows the placeholder.
        if (avatar == null) {
            ivCover.setImageDrawable(avatarPlaceholder);
            return;
        }
        ImageUtils.loadImage(avatar, ivCover, avatarPlaceholder, "s");
    }

    private void setDestination(Distance distance) {
        tvDestination.setText(getResources().getString(R.string.mask_km, Utils.distanceToString(distance)));
    }

    private void setModalCounters(PlaceInfo placeInfo) {
        // Type "1" gets the star group with an empty value, one star and no follower line; any
        // other type hides the stars and shows subCount(), if there is one. Example: type "2" with
        // 5 subscribers shows the plural text for 5.
        boolean isRate = placeInfo != null && placeInfo.getType() != null && placeInfo.getType().equals("1");
        if (isRate) {
            tvValue.setText("");
            srvRating.setRating(1);
            llGroupStarRating.setVisibility(View.VISIBLE);
            followerCount = null;
        } else {
            llGroupStarRating.setVisibility(View.GONE);
            followerCount = placeInfo.subCount();
        }
        bindFollowerCount(followerCount);
    }

    private void bindFollowerCount(Integer followerCount) {
        boolean show = followerCount != null;
        Utils.setViewVisibleOrGone(tvSubs, show);
        if (show) {
            // getQuantityString picks the plural form for the count and also formats the count
            // into the text.
            tvSubs.setText(getResources().getQuantityString(R.plurals.pl_company_followers_count, followerCount, followerCount));
        }
    }

    public void updateStatusFollow(Boolean isFollow, boolean updateCountFollow) {
        // A null state leaves the toggle, the text and the count untouched.
        if (isFollow == null) {
            return;
        }

        this.isFollow = isFollow;
        btnModal.setChecked(isFollow);

        // The female followed label replaces the button text only when the place is followed and
        // the user is not male.
        if (isFollow && !Preferences.isUserMale()) {
            btnModal.setText(followedFemale);
        }

        // Only a known count is adjusted: following adds one while the count is below
        // Integer.MAX_VALUE, and unfollowing subtracts one while it is above zero. Example: with 4
        // stored, following gives 5; with 0 stored, unfollowing leaves 0.
        if (updateCountFollow && followerCount != null) {
            if (isFollow && followerCount < Integer.MAX_VALUE) {
                followerCount++;
            } else if (followerCount > 0) {
                followerCount--;
            }
        }
        bindFollowerCount(followerCount);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_place_info_card;
    }
}
