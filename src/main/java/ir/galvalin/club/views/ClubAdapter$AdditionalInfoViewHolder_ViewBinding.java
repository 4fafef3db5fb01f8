/*
 * Wires one additional-info row holder to its inflated layout. The constructor looks up the rule
 * text and icon views, attaches a click forwarder to the info area, and loads the string, drawable
 * and color resources the holder uses to build the join-rule text. unbind undoes only the view
 * part and may be called once per binding.
 */
package ir.galvalin.club.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ClubAdapter$AdditionalInfoViewHolder_ViewBinding implements Unbinder {
    private ClubAdapter.AdditionalInfoViewHolder target;

    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View viewInfoLayout;

    public ClubAdapter$AdditionalInfoViewHolder_ViewBinding(final ClubAdapter.AdditionalInfoViewHolder target, View source) {
        this.target = target;

        View view;
        // A lookup fails with an exception naming the field when the layout lacks the id, so a
        // layout change shows up when the holder is created, not when it is bound.
        target.joinRules = Utils.findRequiredViewAsType(source, R.id.join_rules, "field 'joinRules'", TextView.class);
        target.ruleIcon = Utils.findRequiredViewAsType(source, R.id.rule_icon, "field 'ruleIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.info_layout, "method 'onInformationClick'");
        viewInfoLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInformationClick();
            }
        });

        // Resources are resolved once per holder from the view's own context, so the holder can
        // choose among them per item without further lookups.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorBlack = ContextCompat.getColor(context, R.color.black);
        target.byRequestIcon = ContextCompat.getDrawable(context, R.drawable.public_16_px);
        target.byInviteIcon = ContextCompat.getDrawable(context, R.drawable.ic_closed_small_grey);
        target.byInvite = res.getString(R.string.by_invite);
        target.byInviteExplain = res.getString(R.string.by_invite_explain);
        target.byRequest = res.getString(R.string.by_request);
        target.byRequestExplain = res.getString(R.string.by_request_explain);
    }

    @Override
    public void unbind() {
        ClubAdapter.AdditionalInfoViewHolder target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references and the listener are released; the resource fields on the holder
        // keep their values.
        target.joinRules = null;
        target.ruleIcon = null;

        viewInfoLayout.setOnClickListener(null);
        viewInfoLayout = null;
    }
}
