/*
 * Connects ClubFragment's annotated fields and click methods to the inflated view tree, on top of
 * the bindings done by the base binding. The constructor looks up each required view, casts it
 * where a typed field needs it, and installs a debouncing listener that calls the matching
 * fragment method. It also reads the placeholder color and strings once from the source view's
 * context. unbind reverses this: it clears the fragment's view fields and detaches every stored
 * listener before the base unbind runs. A second unbind throws because target is already null.
 */
package ir.galvalin.club.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.topics.views.BaseBikeGroupFragment_ViewBinding;

public final class ClubFragment_ViewBinding extends BaseBikeGroupFragment_ViewBinding {
    private ClubFragment target;

    /**
     * Each clicked view is held in its own field so that unbind can remove exactly the listener
     * installed here.
     */
    private View view7f0a005b;

    private View view7f0a02e4;

    private View view7f0a03e3;

    private View view7f0a008b;

    private View view7f0a040e;

    public ClubFragment_ViewBinding(final ClubFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // This Utils is ButterKnife's internal helper, not the app's own class. The quoted text
        // names the field or method that needs the view and appears in the error if the id is
        // missing from the layout.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onMenuClick'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        view7f0a02e4 = view;
        // The fragment is called through a DebouncingOnClickListener, so a quick second tap is
        // ignored rather than delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
        target.settings = Utils.castView(view, R.id.settings, "field 'settings'", ImageView.class);
        view7f0a040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_new_post, "field 'addNewPost' and method 'onAddNewPostClick'");
        target.addNewPost = Utils.castView(view, R.id.add_new_post, "field 'addNewPost'", FloatingActionButton.class);
        view7f0a005b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddNewPostClick();
            }
        });
        // Back and search have click methods but no fields in the fragment, so only the view for
        // the listener is kept.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view7f0a008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
        view7f0a03e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The color is resolved through ContextCompat and the strings through the source view's
        // resources, and each is read once here rather than whenever it is used.
        target.defaultImagePlaceholder = ContextCompat.getColor(context, R.color.default_image_placeholder);
        target.complain = res.getString(R.string.complain);
        target.news = res.getString(R.string.news);
        target.description = res.getString(R.string.description);
        target.addCommunityLink = res.getString(R.string.add_community_link);
        target.clubLeaveDialogTitle = res.getString(R.string.club_leave_dialog_title);
        target.noNews = res.getString(R.string.no_news);
    }

    @Override
    public void unbind() {
        ClubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so that any later unbind call hits the guard above.
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.menu = null;
        target.settings = null;
        target.addNewPost = null;

        view7f0a02e4.setOnClickListener(null);
        view7f0a02e4 = null;
        view7f0a040e.setOnClickListener(null);
        view7f0a040e = null;
        view7f0a005b.setOnClickListener(null);
        view7f0a005b = null;
        view7f0a008b.setOnClickListener(null);
        view7f0a008b = null;
        view7f0a03e3.setOnClickListener(null);
        view7f0a03e3 = null;

        // The base unbind runs last, after this class has released its own fields and listeners.
        super.unbind();
    }
}
