/*
 * Shows a single instruction image, loaded with Picasso from the URL given when the fragment is
 * created.
 */
package ir.galvalin.instructions.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;

public final class InstructionFragment extends BaseFragment {
    @BindView(R.id.instruction_image)
    ImageView instructionImage;

    private static final String ARG_URL = "url";

    private String url;

    /**
     * The URL is kept in the field and also stored in the arguments, so a fragment the system
     * recreates, whose field is null, can still recover it in adjustView.
     */
    public static InstructionFragment getInstance(String url) {
        InstructionFragment instructionFragment = new InstructionFragment();
        instructionFragment.url = url;
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        instructionFragment.setArguments(args);
        return instructionFragment;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        if (url == null && getArguments() != null) {
            url = getArguments().getString(ARG_URL);
        }

        Picasso.get().load(url).into(instructionImage);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_instruction;
    }
}
