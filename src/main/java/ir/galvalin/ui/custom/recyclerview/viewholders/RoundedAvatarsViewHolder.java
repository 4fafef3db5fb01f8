/*
 * Shows up to three small round user avatars with a text view and reports taps on the whole row.
 * Subclasses call bind with a RoundedAvatars entity. bind sets visibility and loads images for the
 * first users, then attaches one click listener to the root view that forwards to the
 * IEventListener given at construction. The "s" argument is passed to ImageUtils.loadImage
 * together with a shared placeholder drawable for every avatar.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.ui.custom.recyclerview.entities.RoundedAvatars;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public abstract class RoundedAvatarsViewHolder extends BaseSpannableViewHolder {
    protected @BindView(R.id.root) View root;
    protected @BindView(R.id.first_avatar) ImageView firstAvatar;
    protected @BindView(R.id.second_avatar) ImageView secondAvatar;
    protected @BindView(R.id.third_avatar) ImageView thirdAvatar;
    protected @BindView(R.id.text) TextView text;
    protected @BindDrawable(R.drawable.placeholder_foto) Drawable avatarPlaceHolder;
    /**
     * Set once in the constructor; bind dereferences it on every tap, so a null listener fails
     * only when the row is clicked.
     */
    private final IEventListener eventListener;

    /**
     * The click listener carries no data, so the listener has to know from its own context which
     * row was tapped.
     */
    protected void bind(RoundedAvatars avatars) {
        bindAvatars(avatars.getUsers());
        root.setOnClickListener(v -> {
            eventListener.onRoundedAvatarLayoutClick();
        });
    }

    /**
     * Users past the third are not shown. An empty list hides all three avatar views.
     */
    private void bindAvatars(List<User> users) {
        int count = users.size();
        // With 4 users, the default branch runs: all three views show users 0 to 2 and user 3 is
        // not shown.
        switch (count) {
            case 0:
                firstAvatar.setVisibility(View.GONE);
                secondAvatar.setVisibility(View.GONE);
                thirdAvatar.setVisibility(View.GONE);
                return;
            case 1:
                firstAvatar.setVisibility(View.VISIBLE);
                secondAvatar.setVisibility(View.GONE);
                thirdAvatar.setVisibility(View.GONE);
                ImageUtils.loadImage(users.get(0).getAvatar(), firstAvatar, avatarPlaceHolder, "s");
                break;
            case 2:
                firstAvatar.setVisibility(View.VISIBLE);
                secondAvatar.setVisibility(View.VISIBLE);
                thirdAvatar.setVisibility(View.GONE);

                ImageUtils.loadImage(users.get(0).getAvatar(), firstAvatar, avatarPlaceHolder, "s");
                ImageUtils.loadImage(users.get(1).getAvatar(), secondAvatar, avatarPlaceHolder, "s");
                break;
            default:
                firstAvatar.setVisibility(View.VISIBLE);
                secondAvatar.setVisibility(View.VISIBLE);
                thirdAvatar.setVisibility(View.VISIBLE);

                ImageUtils.loadImage(users.get(0).getAvatar(), firstAvatar, avatarPlaceHolder, "s");
                ImageUtils.loadImage(users.get(1).getAvatar(), secondAvatar, avatarPlaceHolder, "s");
                ImageUtils.loadImage(users.get(2).getAvatar(), thirdAvatar, avatarPlaceHolder, "s");
                break;
        }
    }

    /**
     * The constructor follows the methods but runs before bind can be called, so eventListener is
     * set in time.
     */
    public RoundedAvatarsViewHolder(View itemView, IEventListener eventListener) {
        super(itemView);
        this.eventListener = eventListener;
    }

    public interface IEventListener {
        void onRoundedAvatarLayoutClick();
    }
}
