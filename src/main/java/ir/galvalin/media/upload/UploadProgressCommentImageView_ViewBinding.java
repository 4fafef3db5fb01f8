/*
 * Wires the comment view's delete control to its onDeleteClick handler, and clears that wiring on
 * unbind before the base binding releases its own views.
 */
package ir.galvalin.media.upload;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class UploadProgressCommentImageView_ViewBinding extends BaseUploadProgressImageView_ViewBinding {
    private UploadProgressCommentImageView target;

    private View view7f0a016c;

    public UploadProgressCommentImageView_ViewBinding(UploadProgressCommentImageView target) {
        // The view itself is the root searched for its child views.
        this(target, target);
    }

    public UploadProgressCommentImageView_ViewBinding(final UploadProgressCommentImageView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
        view7f0a016c = view;
        // The debouncing listener ignores rapid repeated taps, so one press leads to a single
        // delete callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Because target is nulled on the first unbind, a second call throws here.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener also drops the anonymous class's reference to target.
        view7f0a016c.setOnClickListener(null);
        view7f0a016c = null;

        super.unbind();
    }
}
