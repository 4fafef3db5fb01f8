/*
 * Fills a PlaceInfoCard's annotated fields. The constructor finds and casts each view by id, then
 * loads the placeholder and check drawables and the club and followed-female strings from the
 * source's context. unbind() nulls the view fields once; later calls throw.
 */
package ir.galvalin.mapnew.views.info_card;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class PlaceInfoCard_ViewBinding implements Unbinder {
    private PlaceInfoCard target;

    /**
     * The card is both target and source because its layout is inflated into the card itself.
     */
    @UiThread
    public PlaceInfoCard_ViewBinding(PlaceInfoCard target) {
        this(target, target);
    }

    @UiThread
    public PlaceInfoCard_ViewBinding(PlaceInfoCard target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw IllegalStateException
        // naming the field.
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

        target.tvTypeText = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'tvTypeText'", TextView.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);

        target.tvSubs = Utils.findRequiredViewAsType(source, R.id.tv_subs, "field 'tvSubs'", TextView.class);

        target.llGroupStarRating = Utils.findRequiredViewAsType(source, R.id.ll_group_star_rating, "field 'llGroupStarRating'", LinearLayout.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.srvRating = Utils.findRequiredViewAsType(source, R.id.srv_rating, "field 'srvRating'", RatingBar.class);

        target.btnToPoint = Utils.findRequiredViewAsType(source, R.id.btn_to_point, "field 'btnToPoint'", AppCompatButton.class);
        // Bound as a toggle button, which the card uses for its checked follow state and exposes
        // through getModal() as a Button.
        target.btnModal = Utils.findRequiredViewAsType(source, R.id.btn_modal, "field 'btnModal'", AppCompatToggleButton.class);

        // Fetched once and reused for both string lookups.
        Resources resources = source.getContext().getResources();

        target.avatarPlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_foto);
        target.imgCheckGray = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_check_gray);
        target.imgCheckWhite = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_check_white);

        // Read here so setTypeText() and updateStatusFollow() can use the strings without further
        // resource calls.
        target.club = resources.getString(R.string.club);
        target.followedFemale = resources.getString(R.string.followed_female);
    }

    @Override
    public void unbind() {
        PlaceInfoCard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so any later unbind() fails the null check; the drawables and
        // strings stay set.
        this.target = null;

        target.btnClose = null;
        target.ivCover = null;
        target.tvName = null;

        target.tvAddress = null;
        target.tvTypeText = null;
        target.tvDestination = null;
        target.tvSubs = null;

        target.llGroupStarRating = null;
        target.tvValue = null;
        target.srvRating = null;
        target.btnToPoint = null;

        target.btnModal = null;
    }
}
