/*
 * Connects the fragment's fields and click handlers to views in its layout, and releases them on
 * unbind. The constructor looks up each view by ID and fails if one is missing. It wires the back
 * and filters buttons to the fragment's click methods through debouncing listeners. unbind clears
 * the fields, removes the listeners and then calls the base unbind; a second call throws because
 * the target has already been set to null.
 */
package ir.galvalin.routes.mytracks.list.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class MyTracksFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MyTracksFragment target;

  private View view2131361932;
  private View view2131362279;

  public MyTracksFragment_ViewBinding(final MyTracksFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarView = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbarView'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.emptyResultPlaceholder =
        Utils.findRequiredView(source, R.id.empty_result_placeholder, "field 'emptyResultPlaceholder'");
    view2131361932 =
        Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view2131361932.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackButtonClick();
      }
    });
    view2131362279 =
        Utils.findRequiredView(source, R.id.filters_button, "method 'onFiltersButtonClick'");
    view2131362279.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFiltersButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyTracksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.list = null;
    target.emptyResultPlaceholder = null;

    // The listeners are removed so the views no longer hold references back to the fragment.
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131362279.setOnClickListener(null);
    view2131362279 = null;

    super.unbind();
  }
}
