/*
 * Wires ClubTopicActivity to its layout. It looks up each required view and stores it in the
 * activity's fields, attaches debounced click handlers to the author and privacy rows, and loads
 * the placeholder drawables and title strings from resources. unbind reverses the view and
 * listener wiring once, then hands off to the base binding.
 */
package ir.galvalin.topic.create.club.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.topic.create.base.titles.views.BaseTitlesTopicActivity_ViewBinding;

public class ClubTopicActivity_ViewBinding extends BaseTitlesTopicActivity_ViewBinding {
  private ClubTopicActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners.
   */
  private View authorLayoutClickView;
  private View privacyLayoutClickView;

  public ClubTopicActivity_ViewBinding(ClubTopicActivity target) {
    // With only an activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClubTopicActivity_ViewBinding(final ClubTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.privacyIcon = Utils.findRequiredViewAsType(source, R.id.privacy_icon, "field 'privacyIcon'", ImageView.class);
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'privacyText'", TextView.class);
    // The author row is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.author_layout, "field 'authorLayout' and method 'onAuthorLayoutClick'");
    target.authorLayout = view;
    authorLayoutClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive straight after one it has just
    // handled. This keeps a double tap from opening the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAuthorLayoutClick();
      }
    });
    target.authorAvatar = Utils.findRequiredViewAsType(source, R.id.author_avatar, "field 'authorAvatar'", ImageView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.author_text, "field 'authorText'", TextView.class);
    // The privacy row is only a click target, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.privacy_layout, "method 'onPrivacyLayoutClick'");
    privacyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPrivacyLayoutClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.userAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    target.clubAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.profile_2);
    target.writeNew = res.getString(R.string.write_new);
    target.editNew = res.getString(R.string.edit_new);
  }

  @Override
  public void unbind() {
    ClubTopicActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The drawables and strings stay set on the activity.
    target.privacyIcon = null;
    target.privacyText = null;
    target.authorLayout = null;
    target.authorAvatar = null;
    target.authorText = null;

    authorLayoutClickView.setOnClickListener(null);
    authorLayoutClickView = null;
    privacyLayoutClickView.setOnClickListener(null);
    privacyLayoutClickView = null;

    super.unbind();
  }
}
