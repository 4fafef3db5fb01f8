/*
 * ButterKnife binder that assigns a LimitedSymbolsField's edit text and counter fields from its
 * view tree and clears them again on unbind.
 */
package ir.galvalin.ui.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class LimitedSymbolsField_ViewBinding implements Unbinder {
  private LimitedSymbolsField target;

  public LimitedSymbolsField_ViewBinding(LimitedSymbolsField target) {
    // The field acts as its own source view, so the views are looked up among its inflated
    // children.
    this(target, target);
  }

  public LimitedSymbolsField_ViewBinding(LimitedSymbolsField target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.text, "field 'editText'", EditText.class);
    target.symbolsCount = Utils.findRequiredViewAsType(source, R.id.symbols_count, "field 'symbolsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LimitedSymbolsField target = this.target;
    // A second unbind throws, since the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.symbolsCount = null;
  }
}
