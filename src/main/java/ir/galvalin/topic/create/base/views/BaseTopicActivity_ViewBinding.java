/*
 * Finds BaseTopicActivity's text views and loads its two title strings from a root view, after the
 * superclass has bound its own fields, and clears those views again on unbind.
 */
package ir.galvalin.topic.create.base.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.upload.views.BaseUploadActivity_ViewBinding;

public class BaseTopicActivity_ViewBinding extends BaseUploadActivity_ViewBinding {
    private BaseTopicActivity target;

    @UiThread
    public BaseTopicActivity_ViewBinding(final BaseTopicActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTopicActivity_ViewBinding(final BaseTopicActivity target, final View source) {
        super(target, source);
        this.target = target;

        // title is required and binding fails if it is absent; the other four use optional lookup
        // and stay null when the layout lacks them, which getTextOrNull relies on.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.theme = Utils.findOptionalViewAsType(source, R.id.theme, "field 'theme'", TextView.class);
        target.model = Utils.findOptionalViewAsType(source, R.id.model, "field 'model'", TextView.class);
        target.vendor = Utils.findOptionalViewAsType(source, R.id.vendor, "field 'vendor'", TextView.class);
        target.type = Utils.findOptionalViewAsType(source, R.id.type, "field 'type'", TextView.class);

        final Resources res = source.getContext().getResources();
        target.newTopic = res.getString(R.string.new_topic);
        target.editTopic = res.getString(R.string.edit_topic);
    }

    @Override
    public void unbind() {
        final BaseTopicActivity target = this.target;
        if (target == null) {
            // A second unbind throws, since target is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.theme = null;
        target.model = null;
        target.vendor = null;
        target.type = null;

        // The superclass is unbound last, after this class's views are cleared; the two strings
        // are left set.
        super.unbind();
    }
}
