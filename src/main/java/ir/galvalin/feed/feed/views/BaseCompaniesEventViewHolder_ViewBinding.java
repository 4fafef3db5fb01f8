/*
 * Connects a BaseCompaniesEventViewHolder to its inflated item view. The constructor finds seven
 * views by id and stores them in the holder's fields. It then reads a colour and a string through
 * the view's context. unbind later clears the view fields, and it may be called only once.
 */
package ir.galvalin.feed.feed.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseCompaniesEventViewHolder_ViewBinding implements Unbinder {
    private BaseCompaniesEventViewHolder target;

    public BaseCompaniesEventViewHolder_ViewBinding(BaseCompaniesEventViewHolder target, View source) {
        this.target = target;

        // Butter Knife's findRequiredView throws if the id is not in the layout, so a missing view
        // fails here rather than as a later null access.
        target.buttons = Utils.findRequiredView(source, R.id.buttons, "field 'buttons'");
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
        target.membersCount = Utils.findRequiredViewAsType(source, R.id.members_count, "field 'membersCount'", TextView.class);
        target.follow = Utils.findRequiredView(source, R.id.follow, "field 'follow'");
        target.unFollow = Utils.findRequiredView(source, R.id.un_follow, "field 'unFollow'");
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");

        // The colour and string come from the source view's context, so they follow that context's
        // configuration, such as locale or theme.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.blackColor = ContextCompat.getColor(context, R.color.black);
        target.memberString = res.getString(R.string.members_semi_colon);
    }

    @Override
    public void unbind() {
        BaseCompaniesEventViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means a second unbind call hits the guard above and throws
        // instead of silently doing nothing.
        this.target = null;

        // Only view references are nulled; blackColor and memberString keep their values after
        // unbind.
        target.buttons = null;
        target.name = null;
        target.categoryName = null;
        target.membersCount = null;
        target.follow = null;
        target.unFollow = null;
        target.root = null;
    }
}
