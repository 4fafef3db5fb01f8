/*
 * Connects EditNickActivity's annotated fields and click handlers to the inflated layout: the
 * constructor looks up each view, fills the activity's fields, resolves both colors and installs
 * debounced click listeners, and unbind reverses this. The single-argument constructor uses the
 * window's decor view as the lookup root. References to the clicked views are kept so their
 * listeners can be detached later.
 */
package ir.galvalin.profile.edit.nick.views;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class EditNickActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
    private EditNickActivity target;

    private View view2131362771;
    private View view2131362059;

    public EditNickActivity_ViewBinding(EditNickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditNickActivity_ViewBinding(final EditNickActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The Utils lookups throw when a required view is missing, and the AsType form also when
        // it has the wrong class; the description text names the field in that message.
        target.wrongTextView = Utils.findRequiredViewAsType(source, R.id.wrong_text, "field 'wrongTextView'", TextView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
        target.save = view;
        view2131362771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        view2131362059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        Context context = source.getContext();
        target.highLightColor = ContextCompat.getColor(context, R.color.red);
        target.lowLightColor = ContextCompat.getColor(context, R.color.hint);
    }

    @Override
    public void unbind() {
        EditNickActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wrongTextView = null;
        target.nick = null;
        target.save = null;

        view2131362771.setOnClickListener(null);
        view2131362771 = null;
        view2131362059.setOnClickListener(null);
        view2131362059 = null;

        // Parent bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
