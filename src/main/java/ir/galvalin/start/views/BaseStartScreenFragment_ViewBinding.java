/*
 * Binds the base start fragment's views, click handlers and strings, and undoes that on unbind.
 * Every view is looked up as optional, so a missing id leaves a null field or no listener instead
 * of failing. Strings are read from the context's resources into the fragment's fields. unbind
 * clears this class's references before calling super.unbind and throws if called twice.
 */
package ir.galvalin.start.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class BaseStartScreenFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * Cleared in unbind. A second unbind finds null and throws.
   */
  private BaseStartScreenFragment target;

  /**
   * Each click view is kept only if it was found, so unbind can detach its listener.
   */
  private View googleView;

  private View facebookView;

  private View vkView;

  private View termsOfUseLinkView;

  public BaseStartScreenFragment_ViewBinding(final BaseStartScreenFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.waitScreen = Utils.findOptionalViewAsType(source, R.id.wait_screen, "field 'waitScreen'", FrameLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A missing view is skipped silently; the matching fragment handler is marked Optional.
    View view = source.findViewById(R.id.google);
    if (view != null) {
      googleView = view;
      // A DebouncingOnClickListener ignores clicks that arrive too soon after a previous one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGoogleClick();
        }
      });
    }
    view = source.findViewById(R.id.facebook);
    if (view != null) {
      facebookView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFacebookClick();
        }
      });
    }
    view = source.findViewById(R.id.vk);
    if (view != null) {
      vkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onVkClick();
        }
      });
    }
    view = source.findViewById(R.id.terms_of_use_link_view);
    if (view != null) {
      termsOfUseLinkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLinkClick();
        }
      });
    }

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are set at bind time, so they follow the configuration of the source view's
    // context.
    target.noServerConnectionFull = res.getString(R.string.no_server_connection_full);
    target.termsOfUseLink = res.getString(R.string.terms_of_use_link);
    target.vkontakte = res.getString(R.string.vkontakte);
    target.facebook = res.getString(R.string.facebook);
    target.google = res.getString(R.string.google);
  }

  @Override
  public void unbind() {
    BaseStartScreenFragment target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitScreen = null;
    target.toolbar = null;
    target.title = null;

    // Null checks are needed because any of these views may never have been found.
    if (googleView != null) {
      googleView.setOnClickListener(null);
      googleView = null;
    }
    if (facebookView != null) {
      facebookView.setOnClickListener(null);
      facebookView = null;
    }
    if (vkView != null) {
      vkView.setOnClickListener(null);
      vkView = null;
    }
    if (termsOfUseLinkView != null) {
      termsOfUseLinkView.setOnClickListener(null);
      termsOfUseLinkView = null;
    }

    super.unbind();
  }
}
