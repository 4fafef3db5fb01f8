/*
 * Attaches NickFragment to its layout: it finds the nick field, the Next and Skip buttons and the
 * error text, and it loads the two hint colors. Next and Skip get debounced listeners. unbind
 * clears the fields and listeners exactly once and then calls the base unbind.
 */
package ir.galvalin.profile.create.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class NickFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private NickFragment target;

  private View nextView;

  private View skipView;

  public NickFragment_ViewBinding(NickFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", EditText.class);
    // next is both a field and a click target, so the found view is cast to Button and also kept
    // in nextView.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    // Rapid repeat taps are filtered, so onNextClick is not fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkipClick'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    target.wrongText = Utils.findRequiredViewAsType(source, R.id.wrong_text, "field 'wrongText'", TextView.class);
    // Colors are resolved through ContextCompat against the layout's context at bind time and
    // copied as ints, so they are not cleared in unbind.
    Context context = source.getContext();
    target.highLightColor = ContextCompat.getColor(context, R.color.red);
    target.lowLightColor = ContextCompat.getColor(context, R.color.hint);
  }

  @Override
  public void unbind() {
    NickFragment target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled nextView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nick = null;
    target.next = null;
    target.skip = null;
    target.wrongText = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the fragment.
    nextView.setOnClickListener(null);
    nextView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    super.unbind();
  }
}
