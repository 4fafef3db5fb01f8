/*
 * Row model that adds an avatar and its placeholder drawable to a cover, a placeholder and text.
 * It reports its own view type, so the adapter picks the avatar-and-cover layout and not the plain
 * cover one.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import android.graphics.drawable.Drawable;

import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

public class AvatarAndCover extends TextAndCover {
	private final Media avatar;
	private final Drawable avatarPlaceholder;

	public AvatarAndCover(Media avatar, Drawable avatarPlaceholder, Media cover, Drawable coverPlaceholder, String text) {
		super(cover, coverPlaceholder, text);
		this.avatar = avatar;
		this.avatarPlaceholder = avatarPlaceholder;
	}

	public Media getAvatar() {
		return avatar;
	}

	public Drawable getAvatarPlaceholder() {
		return avatarPlaceholder;
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.AVATAR_AND_COVER_ITEM;
	}
}
