/*
 * Text row with a cover Media and a placeholder drawable, reported as TEXT_AND_COVER_ITEM.
 * AvatarAndCover extends it and overrides the view type, so a check for instanceof TextAndCover
 * also matches avatar rows.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

import android.graphics.drawable.Drawable;

import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

public class TextAndCover extends Text {
	private final Media cover;
	private final Drawable coverPlaceholder;

	public TextAndCover(Media cover, Drawable coverPlaceholder, String text) {
		super(text);
		this.cover = cover;
		this.coverPlaceholder = coverPlaceholder;
	}

	public Media getCover() {
		return cover;
	}

	public Drawable getCoverPlaceholder() {
		return coverPlaceholder;
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.TEXT_AND_COVER_ITEM;
	}
}
