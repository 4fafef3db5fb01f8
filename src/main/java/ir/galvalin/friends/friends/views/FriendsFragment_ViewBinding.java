/*
 * Binds the friends screen to its layout. The base binding runs first, then the list and
 * placeholder views and three string resources are stored in the fragment's fields. unbind clears
 * the two view fields, then the base bindings, and throws if called twice; the string fields are
 * not cleared.
 */
package ir.galvalin.friends.friends.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class FriendsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private FriendsFragment target;

  public FriendsFragment_ViewBinding(FriendsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.placeholderFriends = Utils.findRequiredViewAsType(source, R.id.place_holder_friends, "field 'placeholderFriends'", TextView.class);
    Resources res = source.getContext().getResources();
    target.complain = res.getString(R.string.complain);
    target.removeFromFriends = res.getString(R.string.delete_friend);
    target.noFriends = res.getString(R.string.no_friends);
  }

  @Override
  public void unbind() {
    FriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.placeholderFriends = null;

    super.unbind();
  }
}
