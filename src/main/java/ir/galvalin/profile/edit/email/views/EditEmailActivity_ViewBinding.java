/*
 * Binds EditEmailActivity's views, click handlers and strings to the fields the activity declares,
 * and removes that wiring on unbind. The constructor finds each required view in the source
 * hierarchy and wraps clicks in debouncing listeners that call the activity's protected handlers.
 * It also reads the four strings from resources. Unbind nulls the fields, detaches the listeners,
 * and throws on a second call.
 */
package ir.galvalin.profile.edit.email.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class EditEmailActivity_ViewBinding extends BaseMVPActivity_ViewBinding {

    private EditEmailActivity target;

    private View saveView;
    private View closeView;
    private View resendCodeView;

    public EditEmailActivity_ViewBinding(EditEmailActivity target) {
        // Uses the window's decor view as the source, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public EditEmailActivity_ViewBinding(final EditEmailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws when the id is missing; the description string names the field
        // in that error.
        target.notConfirmLayout = Utils.findRequiredView(source, R.id.not_confirm_layout, "field 'notConfirmLayout'");
        target.wrongTextView = Utils.findRequiredViewAsType(source, R.id.wrong_text, "field 'wrongTextView'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);

        View saveButton = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
        target.save = saveButton;
        // The clickable views are kept here so unbind can detach their listeners; close and resend
        // have no field on the target.
        saveView = saveButton;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on save does not
        // send two requests.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });

        View closeButton = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        closeView = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });

        View resendCodeButton = Utils.findRequiredView(source, R.id.resend_code, "method 'onSendAgainClick'");
        resendCodeView = resendCodeButton;
        resendCodeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendAgainClick();
            }
        });

        // Strings come from the source view's context resources, matching the activity's
        // @BindString fields.
        Resources res = source.getContext().getResources();
        target.invalidEmail = res.getString(R.string.invalid_email);
        target.duplicateEmail = res.getString(R.string.duplicate_email);
        target.confirmCodeSentYourEmail = res.getString(R.string.resend_confirm_code);
        target.ok = res.getString(R.string.OK);
    }

    @Override
    public void unbind() {
        EditEmailActivity target = this.target;
        // The first call clears target, so any second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.notConfirmLayout = null;
        target.wrongTextView = null;
        target.email = null;
        target.save = null;

        saveView.setOnClickListener(null);
        saveView = null;

        closeView.setOnClickListener(null);
        closeView = null;

        resendCodeView.setOnClickListener(null);
        resendCodeView = null;

        // Parent bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
