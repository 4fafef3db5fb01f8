/*
 * Binds CommunityFragment's views, click handlers and resource values from an inflated layout, and
 * clears them again on unbind. The constructor first lets the base binding handle the shared
 * fields. It then looks up each required view by id, assigns typed fields on the target, and
 * attaches debounced click listeners that forward to the fragment's handler methods. The clickable
 * views are kept in private fields so unbind can detach their listeners. Unbind clears this
 * class's own bindings before delegating to the base, and works only once.
 */
package ir.galvalin.community.views;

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

//noinspection ConstantConditions
public final class CommunityFragment_ViewBinding extends BaseBikeGroupFragment_ViewBinding {
    /**
     * Held from construction until unbind and null afterwards; the check in unbind relies on this
     * to detect a second call.
     */
    private CommunityFragment target;

    private View menuButton;
    private View settingsButton;
    private View addNewPostButton;
    /**
     * The back and search views have no field on the target, so these private fields are the only
     * references unbind can use to remove their listeners.
     */
    private View backButton;
    private View searchButton;

    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the quoted text only names the
        // field in that error message.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // One lookup serves both the menu field and its click handler, so the same view is cast,
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onMenuClick'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        menuButton = view;
        // The debouncing listener drops clicks that arrive in quick succession before it calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
        target.settings = Utils.castView(view, R.id.settings, "field 'settings'", ImageView.class);
        settingsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_new_post, "field 'addNewPost' and method 'onAddNewPostClick'");
        target.addNewPost = Utils.castView(view, R.id.add_new_post, "field 'addNewPost'", FloatingActionButton.class);
        addNewPostButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddNewPostClick();
            }
        });
        // The back view is bound for its click handler only; no target field receives it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });

        // Resource values are read once at bind time from the layout's context, so they reflect
        // the configuration at that moment.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.defaultImagePlaceholder = ContextCompat.getColor(context, R.color.default_image_placeholder);
        target.complain = resources.getString(R.string.complain);
        target.discusses = resources.getString(R.string.discusses);
        target.addCommunityLink = resources.getString(R.string.add_community_link);
        target.communityLeaveDialogTitle = resources.getString(R.string.community_leave_dialog_title);
        target.noTopics = resources.getString(R.string.no_topics);
    }

    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        // A second unbind fails fast, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.menu = null;
        target.settings = null;
        target.addNewPost = null;

        // Removing the listeners stops the views from holding anonymous listeners that reference
        // the fragment.
        menuButton.setOnClickListener(null);
        menuButton = null;
        settingsButton.setOnClickListener(null);
        settingsButton = null;
        addNewPostButton.setOnClickListener(null);
        addNewPostButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
        searchButton.setOnClickListener(null);
        searchButton = null;

        // The base binding is cleared last, after this subclass's fields and listeners.
        super.unbind();
    }
}
