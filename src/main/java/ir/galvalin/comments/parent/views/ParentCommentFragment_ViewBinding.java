/*
 * Binds the fragment's views for its lifetime: the constructor looks up the add-photo block, wires
 * the back button to onHomeButtonClick and loads the previous-replies string, and unbind clears
 * those references before the base bindings.
 */
package ir.galvalin.comments.parent.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.comments.views.CommentsFragment_ViewBinding;

public class ParentCommentFragment_ViewBinding extends CommentsFragment_ViewBinding {
    private ParentCommentFragment target;

    private View view7f0a008b;

    public ParentCommentFragment_ViewBinding(final ParentCommentFragment target, View source) {
        super(target, source);

        this.target = target;

        target.addPhotoBlock = Utils.findRequiredView(source, R.id.add_photo_block, "field 'addPhotoBlock'");
        view7f0a008b = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        view7f0a008b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeButtonClick();
            }
        });

        target.showPreviousReply = source.getContext().getResources().getString(R.string.show_previous_replies);
    }

    @Override
    public void unbind() {
        ParentCommentFragment target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addPhotoBlock = null;

        view7f0a008b.setOnClickListener(null);
        view7f0a008b = null;

        super.unbind();
    }
}
