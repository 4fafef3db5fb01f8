/*
 * Binds the fragment's list, placeholder and placeholder text after the parent binding has bound
 * its own views. On unbind it clears these fields, then lets the parent clear its fields.
 */
package ir.galvalin.subscription.base.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class BaseSubscriptionFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
	private BaseSubscriptionFragment target;

	@UiThread
	public BaseSubscriptionFragment_ViewBinding(BaseSubscriptionFragment target, View source) {
		super(target, source);

		this.target = target;

		target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
		target.placeholder = Utils.findRequiredView(source, R.id.place_holder, "field 'placeholder'");
		target.placeholderText = Utils.findRequiredViewAsType(source, R.id.place_holder_text, "field 'placeholderText'", TextView.class);
	}

	@Override
	public void unbind() {
		BaseSubscriptionFragment target = this.target;
		// A second unbind throws instead of clearing anything.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.list = null;
		target.placeholder = null;
		target.placeholderText = null;

		// The parent unbind runs last, after this binding's own fields have been cleared.
		super.unbind();
	}
}
