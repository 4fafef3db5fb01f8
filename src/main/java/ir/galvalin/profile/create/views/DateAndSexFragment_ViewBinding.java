/*
 * Connects the date-and-sex screen's fragment to its inflated layout and resources. The
 * constructor finds each required view, stores the fragment's fields and wires the debounced click
 * handlers. It also resolves the colors and strings once from the layout's context. unbind undoes
 * this in one pass, and it must run only once per binding.
 */
package ir.galvalin.profile.create.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

/**
 * Holds the fragment and each clickable view, so unbind can detach exactly the listeners the
 * constructor attached.
 */
public final class DateAndSexFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private DateAndSexFragment target;

  private View maleView;

  private View femaleView;

  private View dateLayoutView;

  private View nextView;

  /**
   * The base binding runs first, then this class binds the screen-specific views. Any missing id
   * makes the findRequired calls throw, so a layout without male, female, date, wrong_text,
   * date_layout or next fails here rather than later with a null field.
   */
  public DateAndSexFragment_ViewBinding(DateAndSexFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same view serves as both a field and a click target, so it is cast once and also kept in
    // maleView for listener removal.
    view = Utils.findRequiredView(source, R.id.male, "field 'male' and method 'onMaleClick'");
    target.male = Utils.castView(view, R.id.male, "field 'male'", Button.class);
    maleView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not call onMaleClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "field 'female' and method 'onFemaleClick'");
    target.female = Utils.castView(view, R.id.female, "field 'female'", Button.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFemaleClick();
      }
    });
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", EditText.class);
    target.wrongTextView = Utils.findRequiredViewAsType(source, R.id.wrong_text, "field 'wrongTextView'", TextView.class);
    // date_layout is only a click target with no fragment field, so only the local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'onDateClick'");
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // These values are copied into the fragment at bind time, so a configuration change needs a
    // new binding to pick up other resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.datePickerColorAccent = ContextCompat.getColor(context, R.color.date_picker_color_accent);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.noSex = res.getString(R.string.no_sex);
    target.noDate = res.getString(R.string.no_date);
    target.noDateAndSex = res.getString(R.string.no_date_and_sex);
    target.birthday = res.getString(R.string.birthday);
  }

  @Override
  public void unbind() {
    DateAndSexFragment target = this.target;
    // A second unbind call throws instead of silently dereferencing the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.male = null;
    target.female = null;
    target.dateView = null;
    target.wrongTextView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into this fragment. The resource fields are plain values and are left as they are.
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The base class is cleared last, after this subclass has released its own bindings.
    super.unbind();
  }
}
