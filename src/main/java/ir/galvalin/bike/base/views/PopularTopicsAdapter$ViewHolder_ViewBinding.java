/*
 * Finds each popular-topic row view by id and stores it in the holder's fields, then sets those
 * fields back to null when unbound.
 */
package ir.galvalin.bike.base.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class PopularTopicsAdapter$ViewHolder_ViewBinding implements Unbinder {
	private PopularTopicsAdapter.ViewHolder target;

	/**
	 * Each lookup throws if the id is missing or, for the typed lookups, if the view has a
	 * different class. The error text names the field that could not be bound.
	 */
	public PopularTopicsAdapter$ViewHolder_ViewBinding(PopularTopicsAdapter.ViewHolder target, View source) {

		this.target = target;

		target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
		target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
		target.authorAvatar = Utils.findRequiredViewAsType(source, R.id.author_avatar, "field 'authorAvatar'", ImageView.class);
		target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
		target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
		target.counters = Utils.findRequiredViewAsType(source, R.id.counters, "field 'counters'", TextView.class);
	}

	@Override
	public void unbind() {
		PopularTopicsAdapter.ViewHolder target = this.target;
		// Guards against a double unbind, which would otherwise go unnoticed because the fields
		// are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field lets the holder outlive its views without keeping them in memory.
		target.root = null;
		target.cover = null;
		target.authorAvatar = null;
		target.authorName = null;
		target.topicTitle = null;
		target.counters = null;
	}
}
