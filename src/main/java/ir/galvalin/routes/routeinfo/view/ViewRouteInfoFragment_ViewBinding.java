/*
 * Connects ViewRouteInfoFragment's annotated fields to its inflated layout and resources, and
 * later disconnects them. The constructor looks up each view by id, fails when a required view is
 * missing or of the wrong type, and reads the icon pixel size and animation duration. unbind must
 * run only once: it nulls every view field, leaves the two resource values, and throws if called
 * again. Both steps hand over to the base class binding: its constructor runs first, and its
 * unbind runs last.
 */
package ir.galvalin.routes.routeinfo.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ir.galvalin.R;
import ir.galvalin.module.infinitedots.InfiniteDotTabLayout;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class ViewRouteInfoFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, so it also marks whether unbinding has already
     * happened.
     */
    private ViewRouteInfoFragment target;


    public ViewRouteInfoFragment_ViewBinding(final ViewRouteInfoFragment target, final View source) {
        // The base class binding runs first and fills the fields declared in the base fragment.
        super(target, source);

        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", RecyclerView.class);

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
        target.favoriteButton = Utils.findRequiredView(source, R.id.favorite_button, "field 'favoriteButton'");
        target.notActivatedFavoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite_button_not_activated, "field 'notActivatedFavoriteButton'", ImageView.class);
        target.activatedFavoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite_button_activated, "field 'activatedFavoriteButton'", ImageView.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", ImageButton.class);

        target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);

        target.routePhotosPager = Utils.findRequiredViewAsType(source, R.id.route_photos_pager, "field 'routePhotosPager'", ViewPager.class);
        target.routePhotosTabLayout = Utils.findRequiredViewAsType(source, R.id.route_photos_tab_layout, "field 'routePhotosTabLayout'", InfiniteDotTabLayout.class);

        target.newCommentBlock = Utils.findRequiredView(source, R.id.new_comment_block, "field 'newCommentBlock'");
        target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
        target.sendCommentButton = Utils.findRequiredView(source, R.id.send_comment_button, "field 'sendCommentButton'");

        // Resources come from the bound view's context, so values follow that view's
        // configuration.
        final Resources resources = source.getContext().getResources();

        // getDimensionPixelSize gives a whole number of pixels, which the fragment uses as the
        // icon bitmap size.
        target.toolbarIconSize = resources.getDimensionPixelSize(R.dimen.toolbar_icon_size);
        target.animationDuration = resources.getInteger(R.integer.scrim_animation_duration_ms);
    }

    @Override
    public void unbind() {
        final ViewRouteInfoFragment target = this.target;
        // A second unbind fails here instead of touching the fragment again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the views stops the fragment from holding them after teardown; the commentText
        // focus listener checks for this null.
        target.root = null;
        target.contentList = null;

        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.backButton = null;
        target.favoriteButton = null;
        target.notActivatedFavoriteButton = null;
        target.activatedFavoriteButton = null;
        target.shareButton = null;

        target.tagList = null;

        target.routePhotosPager = null;
        target.routePhotosTabLayout = null;

        target.newCommentBlock = null;
        target.commentText = null;
        target.sendCommentButton = null;

        // The base fields are cleared last, after this class's own.
        super.unbind();
    }
}
