/*
 * Binds an AudiosAdapter.ViewHolder to its inflated item layout. The constructor looks up each
 * required child view by id, stores it in the holder's fields, and sends clicks on the menu view
 * to the holder's onMenuClick. unbind reverses this by nulling the fields and detaching the click
 * listener, and it works only once per binding.
 */
package ir.galvalin.main.medias.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class AudiosAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private AudiosAdapter.ViewHolder target;
    /**
     * Keeps the menu view so unbind can remove its click listener after the holder's own fields
     * are cleared.
     */
    private View view7f0a02e4;

    public AudiosAdapter$ViewHolder_ViewBinding(final AudiosAdapter.ViewHolder target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch fails at bind time instead of as a later null.
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageView.class);
        target.resumeButton = Utils.findRequiredViewAsType(source, R.id.resume_button, "field 'resumeButton'", ImageView.class);
        target.pauseButton = Utils.findRequiredViewAsType(source, R.id.pause_button, "field 'pauseButton'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.menu, "method 'onMenuClick'");
        view7f0a02e4 = view;

        // DebouncingOnClickListener filters out repeated clicks that arrive back to back, so a
        // quick double tap reaches onMenuClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onMenuClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        AudiosAdapter.ViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.description = null;
        target.date = null;
        target.time = null;
        target.playButton = null;
        target.resumeButton = null;
        target.pauseButton = null;

        view7f0a02e4.setOnClickListener(null);
        view7f0a02e4 = null;
    }
}
