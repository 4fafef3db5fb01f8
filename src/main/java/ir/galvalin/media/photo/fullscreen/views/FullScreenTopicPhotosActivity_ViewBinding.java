/*
 * Wires the activity's annotated fields and click handlers with Butter Knife. The constructor
 * looks up each required view in source, assigns it to the target and sets debounced listeners on
 * the topic info and close views; unbind clears the same fields and listeners. The clicked views
 * are kept in their own fields so unbind can detach their listeners after the target's fields are
 * nulled.
 */
package ir.galvalin.media.photo.fullscreen.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class FullScreenTopicPhotosActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private FullScreenTopicPhotosActivity target;

  private View view7f0a0075;

  private View view7f0a0390;

  @UiThread
  public FullScreenTopicPhotosActivity_ViewBinding(FullScreenTopicPhotosActivity target) {
    // Searches the window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenTopicPhotosActivity_ViewBinding(final FullScreenTopicPhotosActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or of another type, naming the field in the message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_info, "field 'topicInfo' and method 'onTopicInfoClick'");
    target.topicInfo = view;
    view7f0a0390 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onTopicInfoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view7f0a0075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The format string is read once, at bind time.
    target.counterFormat = res.getString(R.string.full_screen_photos_counter);
  }

  @Override
  public void unbind() {
    FullScreenTopicPhotosActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.counter = null;
    target.description = null;
    target.date = null;
    target.topicInfo = null;

    view7f0a0390.setOnClickListener(null);
    view7f0a0390 = null;
    view7f0a0075.setOnClickListener(null);
    view7f0a0075 = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
