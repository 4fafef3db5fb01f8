/*
 * Binds EditPhotoActivity's fields, string and click handlers to views in its layout. The
 * constructor looks up each required view and keeps the five clickable ones so that unbind can
 * detach them. It wires each one to its handler through a debouncing listener. unbind undoes all
 * of this once, and a second call throws.
 */
package ir.galvalin.media.photo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseActivity_ViewBinding;
import ir.galvalin.widgets.imagecropper.CropImageView;

public class EditPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Not null between construction and unbind; unbind uses null to mark bindings that are already
     * cleared.
     */
    private EditPhotoActivity target;

    /**
     * These view references exist only so unbind can remove their listeners.
     */
    private View view7f0d00dc;
    private View view7f0d030b;
    private View view7f0d034c;
    private View view7f0d03ab;
    private View view7f0d0372;

    public EditPhotoActivity_ViewBinding(EditPhotoActivity target) {
        // The one-argument form binds against the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EditPhotoActivity_ViewBinding(final EditPhotoActivity target, View source) {
        // The superclass binds the BaseActivity members before this class binds its own.
        super(target, source);

        this.target = target;

        View view;
        // A missing id throws, and the quoted text names the field or method in the message.
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
        target.waitScreen = Utils.findRequiredView(source, R.id.wait_screen, "field 'waitScreen'");
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        view7f0d00dc = view;
        // The debouncing listener folds rapid repeated taps together, so one quick double tap on a
        // button runs its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClick'");
        view7f0d03ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "method 'onClearClick'");
        view7f0d030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rotate, "method 'onRotateClick'");
        view7f0d0372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRotateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.square, "method 'onSquareClick'");
        view7f0d034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSquareClick();
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Read once at bind time from the source view's context.
        target.problemSavingPhoto = resources.getString(R.string.problem_saving_photo);
    }

    @Override
    public void unbind() {
        EditPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call fails the check above.
        this.target = null;

        target.cropImageView = null;
        target.waitScreen = null;

        // Each listener is removed before its view reference is dropped.
        view7f0d00dc.setOnClickListener(null);
        view7f0d00dc = null;
        view7f0d03ab.setOnClickListener(null);
        view7f0d03ab = null;
        view7f0d030b.setOnClickListener(null);
        view7f0d030b = null;
        view7f0d0372.setOnClickListener(null);
        view7f0d0372 = null;
        view7f0d034c.setOnClickListener(null);
        view7f0d034c = null;

        // Base bindings are cleared last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
