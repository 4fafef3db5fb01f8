/*
 * Binds TopicsFragment's view fields by id and its string fields from resources, the work that the
 * fragment's @BindView and @BindString annotations declare. The constructor runs the base binding
 * first and then fills each field in turn. unbind clears the view fields and the stored target
 * before releasing the base bindings, and a second unbind throws.
 */
package ir.galvalin.feed.topics.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

public class TopicsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {

    private TopicsFragment target;

    public TopicsFragment_ViewBinding(TopicsFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each required lookup throws if the id is absent from the layout or the view has another
        // type; the quoted field name goes into that error message.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BikeSwipeRefreshLayout.class);
        target.headerThemeName = Utils.findRequiredViewAsType(source, R.id.theme_name, "field 'headerThemeName'", TextView.class);
        target.headerSortTypeName = Utils.findRequiredViewAsType(source, R.id.topic_sort, "field 'headerSortTypeName'", TextView.class);
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.topic_filter, "field 'filterImage'", ImageView.class);
        // placeHolderLayout alone is looked up as a plain View, which matches its declared type.
        target.placeHolderLayout = Utils.findRequiredView(source, R.id.place_holder_layout, "field 'placeHolderLayout'");
        target.placeHolder = Utils.findRequiredViewAsType(source, R.id.empty_result_placeholder, "field 'placeHolder'", TextView.class);
        // Strings are resolved once per binding through the context of the inflated view.
        final Resources resources = source.getContext().getResources();
        target.complain = resources.getString(R.string.complain);
        target.delete = resources.getString(R.string.delete);
        target.topicEdit = resources.getString(R.string.edit);
        target.repost = resources.getString(R.string.repost);
        target.confirmDeletePost = resources.getString(R.string.confirm_delete_post);
        target.repostSuccess = resources.getString(R.string.repost_success);
        target.noTopicsByFilters = resources.getString(R.string.no_topics_by_filters);
        target.noTopicsByTheme = resources.getString(R.string.no_topics_by_theme);
    }

    @Override
    public void unbind() {
        final TopicsFragment target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the view fields are nulled; the string fields keep their values.
        target.list = null;
        target.refresh = null;
        target.headerThemeName = null;
        target.headerSortTypeName = null;
        target.filterImage = null;
        target.placeHolderLayout = null;
        target.placeHolder = null;
        // The base bindings are released after this class's own.
        super.unbind();
    }
}
