/*
 * Wires a MoreFragment to its inflated layout. The constructor looks up the avatar, toolbar and
 * activities icon by ID, loads the placeholder drawable, and attaches a debouncing click listener
 * to each of the twelve clickable views, which calls the matching handler on the fragment. Those
 * twelve views are kept in fields so that unbind can detach their listeners later. unbind clears
 * the fragment's view fields, removes every listener and then lets the base binding release its
 * own state. A binding can be unbound only once; a second call throws.
 */
package ir.galvalin.main.more.views;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class MoreFragment_ViewBinding extends BaseMVPFragment_ViewBinding {

    /**
     * Non-null only between construction and unbind, and it doubles as the flag that rejects a
     * second unbind.
     */
    private MoreFragment target;

    /**
     * Kept only so unbind can remove the listener; the fragment itself never holds these views.
     */
    private View profileLayoutView;
    private View garageLayoutView;
    private View subscriptionsLayoutView;
    private View friendsLayoutView;
    private View routesLayoutView;
    private View ridesLayoutView;
    private View clubsLayoutView;
    private View companiesLayoutView;
    private View communitiesLayoutView;
    private View activitiesLayoutView;
    private View settingsLayoutView;
    private View searchView;

    /**
     * The base constructor runs first, so inherited bindings exist before this class adds its own.
     * findRequiredView throws if an ID is missing from the layout, and findRequiredViewAsType also
     * throws if the view is not of the given class. The string argument names the field or method
     * in that error message.
     */
    public MoreFragment_ViewBinding(MoreFragment target, View view) {
        super(target, view);
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Bound as a plain View because the fragment only uses it as the anchor its badge attaches
        // to.
        target.activitiesBadgedView = Utils.findRequiredView(view, R.id.activities_icon, "field 'activitiesBadgedView'");

        View profileLayout = Utils.findRequiredView(view, R.id.profile_layout, "method 'onProfileClick'");
        profileLayoutView = profileLayout;
        // Butter Knife's debouncing listener drops taps that come in before clicks are re-enabled
        // on the next main-thread loop, so a fast double tap on a row opens its destination once.
        profileLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClick();
            }
        });
        View garageLayout = Utils.findRequiredView(view, R.id.garage_layout, "method 'onGarageClick'");
        garageLayoutView = garageLayout;
        garageLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGarageClick();
            }
        });
        View subscriptionsLayout = Utils.findRequiredView(view, R.id.subscriptions_layout, "method 'onSubscriptionsClick'");
        subscriptionsLayoutView = subscriptionsLayout;
        subscriptionsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubscriptionsClick();
            }
        });
        View friendsLayout = Utils.findRequiredView(view, R.id.friends_layout, "method 'onFriendsClick'");
        friendsLayoutView = friendsLayout;
        friendsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFriendsClick();
            }
        });
        View routesLayout = Utils.findRequiredView(view, R.id.routes_layout, "method 'onRoutesClick'");
        routesLayoutView = routesLayout;
        routesLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRoutesClick();
            }
        });
        View ridesLayout = Utils.findRequiredView(view, R.id.rides_layout, "method 'onRidesClick'");
        ridesLayoutView = ridesLayout;
        ridesLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRidesClick();
            }
        });
        View clubsLayout = Utils.findRequiredView(view, R.id.clubs_layout, "method 'onClubsClick'");
        clubsLayoutView = clubsLayout;
        clubsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClubsClick();
            }
        });
        View companiesLayout = Utils.findRequiredView(view, R.id.companies_layout, "method 'onCompaniesClick'");
        companiesLayoutView = companiesLayout;
        companiesLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompaniesClick();
            }
        });
        View communitiesLayout = Utils.findRequiredView(view, R.id.communities_layout, "method 'onCommunitiesClick'");
        communitiesLayoutView = communitiesLayout;
        communitiesLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommunitiesClick();
            }
        });
        View activitiesLayout = Utils.findRequiredView(view, R.id.activities_layout, "method 'onActivitiesClick'");
        activitiesLayoutView = activitiesLayout;
        activitiesLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActivitiesClick();
            }
        });
        View settingsLayout = Utils.findRequiredView(view, R.id.settings_layout, "method 'onSettingsClick'");
        settingsLayoutView = settingsLayout;
        settingsLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingsClick();
            }
        });
        // Bound the same way as the rows; the fragment's handler ends in the view's goToSearch.
        View search = Utils.findRequiredView(view, R.id.search, "method 'onSearchClick'");
        searchView = search;
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });

        // The placeholder is resolved through the layout's context, so it follows that context's
        // resources and theme.
        Context context = view.getContext();
        target.avatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    }

    /**
     * Undoes the constructor in three steps: the fragment's fields, then the listeners, then the
     * base class. After this, the fragment must not use avatar, toolbar or activitiesBadgedView.
     */
    @Override
    public void unbind() {
        MoreFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means the binding counts as cleared even if a later step fails.
        this.target = null;

        // Only the view references are nulled; the placeholder drawable stays on the fragment.
        target.avatar = null;
        target.toolbar = null;
        target.activitiesBadgedView = null;

        // Removing each listener drops its reference back to the fragment, so the views can no
        // longer call into it after unbinding.
        profileLayoutView.setOnClickListener(null);
        profileLayoutView = null;
        garageLayoutView.setOnClickListener(null);
        garageLayoutView = null;
        subscriptionsLayoutView.setOnClickListener(null);
        subscriptionsLayoutView = null;
        friendsLayoutView.setOnClickListener(null);
        friendsLayoutView = null;
        routesLayoutView.setOnClickListener(null);
        routesLayoutView = null;
        ridesLayoutView.setOnClickListener(null);
        ridesLayoutView = null;
        clubsLayoutView.setOnClickListener(null);
        clubsLayoutView = null;
        companiesLayoutView.setOnClickListener(null);
        companiesLayoutView = null;
        communitiesLayoutView.setOnClickListener(null);
        communitiesLayoutView = null;
        activitiesLayoutView.setOnClickListener(null);
        activitiesLayoutView = null;
        settingsLayoutView.setOnClickListener(null);
        settingsLayoutView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        // The base class is unbound last, after this class has released its own fields.
        super.unbind();
    }

}
