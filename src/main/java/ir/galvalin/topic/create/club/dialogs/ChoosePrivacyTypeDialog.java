/*
 * Dialog that lists privacy types and, on a tap, hands the chosen id straight to the hosting
 * ClubTopicActivity's onActivityResult under request code 301, then closes. setPrivacyTypes must
 * be called before setupView so the adapter gets a list.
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

public class ChoosePrivacyTypeDialog extends BaseDialogFragment implements PrivacyTypeAdapter.PrivacyClickListener {

    public static final String CHOOSE_PRIVACY_ID_CODE = "CHOOSE_PRIVACY_ID_CODE";
    public static final int CHOOSE_PRIVACY_DIALOG_REQUEST_CODE = 301;
    @BindView(R.id.list)
    protected RecyclerView list;
    private ArrayList<PrivacyType> privacyTypes;

    @Override
    public void setupView() {
        // A null list here fails once the RecyclerView asks the adapter for its item count.
        final PrivacyTypeAdapter adapter = new PrivacyTypeAdapter(privacyTypes);
        adapter.setPrivacyClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(Application.getContext()));
        list.setAdapter(adapter);
    }

    public void setPrivacyTypes(final ArrayList<PrivacyType> privacyTypes) {
        this.privacyTypes = privacyTypes;
    }

    @Override
    public void onPrivacyClick(final PrivacyType privacyType) {
        final Intent resultData = new Intent();
        // The host activity must be a ClubTopicActivity or the cast below throws; the id travels
        // under CHOOSE_PRIVACY_ID_CODE and the result code passed is 0.
        resultData.putExtra(CHOOSE_PRIVACY_ID_CODE, privacyType.getId());
        ((ClubTopicActivity) getActivity()).onActivityResult(CHOOSE_PRIVACY_DIALOG_REQUEST_CODE, 0, resultData);
        // Dismissed only after the host has handled the choice.
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_topic_privacy;
    }
}
