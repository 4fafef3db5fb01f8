/*
 * Sends a complaint about the uri passed in through getIntent. Tapping send gathers the base API
 * parameters, the uri, the reason picked from the radio group and the description. It then
 * disables the button and posts the complaint through the complaint service, handling the reply on
 * the main thread. A transport error or an error list in the reply enables the button again and
 * shows a generic error. A clean reply sets the result and finishes the activity. onDestroy
 * cancels a request that is still running.
 */
package ir.galvalin.complaint.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Complaint;
import ir.galvalin.api.entities.responses.ComplaintResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends a complaint about the object with the given uri (a topic, a comment or a user): a reason
 * and an optional description. Finishes with result code 1 once the server has taken it.
 */
public class ComplaintActivity extends BaseActivity {

    /**
     * The extra key shared by getIntent and onSendClick.
     */
    private static final String URI = "URI";

    /**
     * The result code the callers read as "complaint sent".
     */
    public static final int COMPLAINT_SENT_RESULT_CODE = 1;

    @BindView(R.id.reasons)
    protected RadioGroup reasons;
    @BindView(R.id.description)
    protected EditText description;
    @BindView(R.id.send)
    protected View send;

    /**
     * Kept so that onDestroy can unsubscribe, which stops replies from reaching a destroyed
     * activity.
     */
    private Subscription subscription;

    public static Intent getIntent(Context context, String uri) {
        return new Intent(context, ComplaintActivity.class).putExtra(URI, uri);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_complaint;
    }

    @OnClick(R.id.back)
    protected void onBackButtonClick() {
        finish();
    }

    @OnClick(R.id.send)
    protected void onSendClick() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("uri", getIntent().getStringExtra(URI));
        params.put("reason", getReason());
        // The description is sent as typed and may be an empty string.
        params.put("description", description.getText().toString());
        // Disabled while the request runs, so one tap sends one complaint.
        send.setEnabled(false);
        // Observing on the main thread lets the callbacks enable the button, show messages and
        // finish the activity.
        subscription = ServiceFabric.getComplaintService()
                .addComplaint(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBase<ComplaintResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        send.setEnabled(true);
                        showUnknownErrorMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<ComplaintResponse> responseBase) {
                        // A reply can arrive without a transport error and still carry errors; it
                        // is then handled like onError and the activity stays open.
                        if (!Utils.isNullOrEmpty(responseBase.getErrors())) {
                            send.setEnabled(true);
                            showUnknownErrorMessage();
                            return;
                        }
                        setResult(COMPLAINT_SENT_RESULT_CODE);
                        finish();
                    }
                });
    }

    private String getReason() {
        // When nothing is checked, getCheckedRadioButtonId returns -1, which matches no id, so the
        // reason falls through to SPAM.
        int checkedId = reasons.getCheckedRadioButtonId();
        if (checkedId == R.id.reason_obscene_content)
            return Complaint.OBSCENE_CONTENT;
        if (checkedId == R.id.reason_poor_picture)
            return Complaint.POOR_PICTURE;
        if (checkedId == R.id.reason_mistake)
            return Complaint.MISTAKE;
        if (checkedId == R.id.reason_other)
            return Complaint.OTHER;
        return Complaint.SPAM;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when send was never tapped.
        if (subscription != null)
            subscription.unsubscribe();
    }
}
