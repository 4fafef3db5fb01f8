/*
 * Butterknife binding for BaseTitlesTopicActivity. The constructor finds each annotated view under
 * the given root, stores it in the activity's fields, and attaches click listeners that call the
 * matching activity methods. unbind clears those fields and listeners, then lets the base binding
 * clear its own. The constructor must run before the activity uses any bound view, and unbind may
 * run only once.
 */
package ir.galvalin.topic.create.base.titles.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.topic.create.base.views.BaseTopicActivity_ViewBinding;

public class BaseTitlesTopicActivity_ViewBinding extends BaseTopicActivity_ViewBinding {
  /**
   * Null after unbind; this null is the check against a second unbind.
   */
  private BaseTitlesTopicActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View hideKeyboardView;

  private View modelLayoutView;

  private View vendorLayoutView;

  private View typeLayoutView;

  public BaseTitlesTopicActivity_ViewBinding(BaseTitlesTopicActivity target) {
    // Binds against the window's decor view, so every id is searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public BaseTitlesTopicActivity_ViewBinding(final BaseTitlesTopicActivity target, View source) {
    // The base binding fills the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, naming the field or
    // method given in the last argument.
    target.collapsedTopicTitles = Utils.findRequiredView(source, R.id.collapsed_topic_titles, "field 'collapsedTopicTitles'");
    target.topicTitles = Utils.findRequiredView(source, R.id.topic_titles, "field 'topicTitles'");
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.vendor = Utils.findRequiredViewAsType(source, R.id.vendor, "field 'vendor'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.modelCollapsed = Utils.findRequiredViewAsType(source, R.id.model_collapsed, "field 'modelCollapsed'", TextView.class);
    target.vendorCollapsed = Utils.findRequiredViewAsType(source, R.id.vendor_collapsed, "field 'vendorCollapsed'", TextView.class);
    target.typeCollapsed = Utils.findRequiredViewAsType(source, R.id.type_collapsed, "field 'typeCollapsed'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hide_keyboard, "method 'onCollapsedTopicTitlesClick'");
    hideKeyboardView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls the
    // target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCollapsedTopicTitlesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.model_layout, "method 'onModelClick'");
    modelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vendor_layout, "method 'onVendorClick'");
    vendorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVendorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'onTypeClick'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTypeClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseTitlesTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails the check above.
    this.target = null;

    target.collapsedTopicTitles = null;
    target.topicTitles = null;
    target.model = null;
    target.vendor = null;
    target.type = null;
    target.modelCollapsed = null;
    target.vendorCollapsed = null;
    target.typeCollapsed = null;
    target.title = null;

    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
    modelLayoutView.setOnClickListener(null);
    modelLayoutView = null;
    vendorLayoutView.setOnClickListener(null);
    vendorLayoutView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;

    // The base fields are released last, after this class's own.
    super.unbind();
  }
}
