/*
 * Dialog that lists author types and, on a tap, hands the chosen id straight to the hosting
 * ClubTopicActivity's onActivityResult under request code 401, then closes. setAuthorTypes must be
 * called before setupView so the adapter gets a list.
 */
package ir.galvalin.topic.create.club.dialogs;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.BaseDialogFragment;
import ir.galvalin.topic.create.club.views.ClubTopicActivity;

import java.util.ArrayList;

public class ChooseAuthorTypeDialog extends BaseDialogFragment implements AuthorTypeAdapter.AuthorClickListener {

    public static final String CHOOSE_AUTHOR_ID_CODE = "CHOOSE_AUTHOR_ID_CODE";
    public static final int CHOOSE_AUTHOR_DIALOG_REQUEST_CODE = 401;
    @BindView(R.id.list)
    protected RecyclerView list;
    private ArrayList<AuthorType> authorTypes;

    @Override
    public void setupView() {
        // A null list here fails once the RecyclerView asks the adapter for its item count.
        final AuthorTypeAdapter adapter = new AuthorTypeAdapter(authorTypes);
        adapter.setAuthorClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(adapter);
    }

    public void setAuthorTypes(final ArrayList<AuthorType> authorTypes) {
        this.authorTypes = authorTypes;
    }

    @Override
    public void onAuthorClick(final AuthorType authorType) {
        final Intent resultData = new Intent();
        // The host activity must be a ClubTopicActivity or the cast below throws; the id travels
        // under CHOOSE_AUTHOR_ID_CODE and the result code passed is 0.
        resultData.putExtra(CHOOSE_AUTHOR_ID_CODE, authorType.getId());
        ((ClubTopicActivity) getActivity()).onActivityResult(CHOOSE_AUTHOR_DIALOG_REQUEST_CODE, 0, resultData);
        // Dismissed only after the host has handled the choice.
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_topic_author;
    }
}
