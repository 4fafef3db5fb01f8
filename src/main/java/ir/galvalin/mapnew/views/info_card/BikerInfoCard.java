/*
 * Shows a biker's map point as a card. bind() copies the name, address, status icon and text,
 * description, avatar and distance from the point's user info into the bound views, colours the
 * status text green or red by status id, and reveals the close button. The getters hand the
 * buttons to whatever code wires up the card's actions.
 */
package ir.galvalin.mapnew.views.info_card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

public class BikerInfoCard extends BaseMapInfoCard {

    @BindView(R.id.btn_close)
    Button btnClose;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.iv_status_oval)
    ImageView ivOvalStatus;
    @BindView(R.id.tv_status_text)
    TextView tvTextStatus;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.btn_to_point)
    AppCompatButton btnToPoint;
    @BindView(R.id.btn_message)
    AppCompatButton btnMessage;

    @BindColor(R.color.green)
    int green;
    @BindColor(R.color.red)
    int red;

    @BindDrawable(R.drawable.placeholder_foto)
    Drawable avatarPlaceholder;

    public BikerInfoCard(Context context) {
        super(context);
    }

    public BikerInfoCard(Context context, @Nullable AttributeSet attrs) {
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
        return btnMessage;
    }

    /**
     * Expects mapPoint.userInfo() to be non-null, since its accessors are called directly; each
     * call overwrites every view it touches, so a card can be rebound to another point.
     */
    @Override
    public void bind(MapPoint mapPoint) {
        MapPoint.UserInfo userInfo = mapPoint.userInfo();
        tvName.setText(userInfo.name());
        tvAddress.setText(userInfo.address());
        ivOvalStatus.setImageResource(userInfo.getOvalIconResource());
        tvTextStatus.setText(userInfo.statusText());
        tvDescription.setText(userInfo.description());

        setColor(userInfo.statusId());
        setAvatar(userInfo.avatar());
        setDestination(mapPoint.distance());

        btnClose.setVisibility(View.VISIBLE);
    }

    private void setColor(Long statusId) {
        // Green only for a non-null status id that is not zero and is below 3: ids 1 and 2 give
        // green, while null, 0 or 3 give red. The null check must come first, because comparing a
        // null Long with 3 would throw when unboxing.
        boolean isBike = statusId != null && !statusId.equals(0L) && statusId < 3;
        int colorText = isBike ? green : red;

        tvTextStatus.setTextColor(colorText);
    }

    private void setAvatar(Media avatar) {
        // With no avatar the image view is hidden. Otherwise it is made visible again.
        if (avatar == null) {
            ivAvatar.setVisibility(View.GONE);
            return;
        }
        ivAvatar.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(avatar, ivAvatar, avatarPlaceholder, "s");
    }

    private void setDestination(Distance distance) {
        // Fills the mask_km string with the text that Utils.distanceToString() makes from the
        // distance.
        tvDestination.setText(getResources().getString(R.string.mask_km, Utils.distanceToString(distance)));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_biker_info_card;
    }
}
