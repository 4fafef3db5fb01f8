/*
 * Binds a video row's views into VideosAdapter.ViewHolder and routes clicks on the row, the expand
 * icon and the menu icon to the holder's handler methods. Each click listener is a debounced
 * wrapper. The clickable views are kept in fields only so unbind can detach their listeners. The
 * eclipse colour is resolved once, from the row's context. After unbind the holder's view fields
 * are null, and a second unbind throws.
 */
package ir.galvalin.main.medias.views;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import ir.galvalin.R;

public class VideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideosAdapter.ViewHolder target;

  private View rootView;

  private View expandView;

  private View menuView;

  public VideosAdapter$ViewHolder_ViewBinding(final VideosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", FrameLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", FrameLayout.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", ImageView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", SimpleExoPlayerView.class);
    target.mute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mute'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.expand, "field 'expand' and method 'onExpandClick'");
    target.expand = Utils.castView(view, R.id.expand, "field 'expand'", ImageView.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandClick();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The menu view has no field on the holder. It is looked up only to carry the click handler,
    // yet it must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.menu, "method 'onMenuClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    Context context = source.getContext();
    // setItemInactive later draws this colour as the row's foreground.
    target.eclipse = ContextCompat.getColor(context, R.color.image_default_eclipse);
  }

  @Override
  public void unbind() {
    VideosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.previewLayout = null;
    target.previewImage = null;
    target.playerView = null;
    target.mute = null;
    target.expand = null;
    target.description = null;
    target.date = null;

    // Listeners are removed along with the fields, so the views no longer call into the released
    // holder.
    rootView.setOnClickListener(null);
    rootView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
