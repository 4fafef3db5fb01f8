/*
 * Shows a chat with one partner: it turns the presenter's pages of messages into list items, marks
 * where time gaps split messages into groups, and forwards clicks, typing and picked media to the
 * presenter. The presenter calls back through the view interface. It fills the list with showData
 * first, then showMoreData for older pages, and showNewData or addNewMessageFromClient for newer
 * ones. It also toggles the send and media buttons and starts the pickers. While the fragment is
 * shown, two one-second timers ask the presenter on the UI thread to check the network and fetch
 * new messages; hiding the fragment or destroying its view cancels them. The adapter field stays
 * null until showData runs.
 */
package ir.galvalin.conversation.views;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.conversation.models.ConversationModel;
import ir.galvalin.conversation.presenters.ConversationPresenter;
import ir.galvalin.conversation.presenters.IConversationPresenter;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.events.UpdateUserDialogs;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultReverseRecyclerView;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.widgets.imagecropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@SuppressWarnings("ConstantConditions")
public final class ConversationFragment extends BaseMainFragment<MessagesResponse, IConversationPresenter> implements IConversationView {

    /**
     * Twenty minutes in milliseconds (1000 * 60 * 20 = 1,200,000). A gap longer than this between
     * neighbouring messages starts a new group.
     */
    private static final long MESSAGE_GROUP_DURATION = 1000 * 60 * 20;
    /**
     * Period of the network check; like the new-message check, it first fires with no delay.
     */
    private static final long CHECK_NETWORK_PERIOD = 1000;
    private static final long CHECK_NEW_MESSAGE_PERIOD = 1000;
    @BindView(R.id.place_holder)
    View placeholder;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.network_waiting)
    View networkWaiting;
    @BindView(R.id.list)
    DefaultReverseRecyclerView list;
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.add_media_buttons)
    View addMediaButtons;
    @BindView(R.id.send_button)
    View sendButton;
    @BindString(R.string.device_has_no_camera)
    String deviceHasNoCamera;
    @BindString(R.string.problem_pick_photo)
    String problemPickPhoto;
    @BindString(R.string.problem_pick_video)
    String problemPickVideo;
    @BindString(R.string.problem_pick_audio)
    String problemPickAudio;
    @BindString(R.string.camera)
    String camera;
    @BindString(R.string.gallery)
    String gallery;
    @BindString(R.string.message_sent_failed_dialog_title)
    String messageSentFailedDialogTitle;
    /**
     * Shown as the toolbar title by initToolbar.
     */
    private String partnerName;
    /**
     * Handed to the presenter through getPartnerUri.
     */
    private String partnerUri;
    /**
     * Null until showData runs. Each showData call replaces it with a new adapter, and the paging
     * and insert methods call it without a null check.
     */
    private ConversationAdapter adapter;
    /**
     * Both timers are replaced on each start, because a java.util.Timer that has been cancelled
     * cannot schedule tasks again.
     */
    private Timer checkNetworkTimer = new Timer();
    private Timer checkNewMessageTimer = new Timer();
    /**
     * brend, model and type are read only by the analytics check in onSendButtonClick. They are
     * null when the fragment is made by the two-argument getInstance.
     */
    private String brend;
    private String model;
    private String type;
    /**
     * The arguments are stored in plain fields and in the arguments Bundle.
     */
    public static ConversationFragment getInstance(String partnerUri, String partnerName) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.partnerUri = partnerUri;
        fragment.partnerName = partnerName;
        // The three extra keys are stored as null, so onCreate reads them back as null.
        fragment.setArguments(createArguments(partnerUri, partnerName, null, null, null));
        return fragment;
    }

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    private static Bundle createArguments(String partnerUri, String partnerName, String brend, String model, String type) {
        Bundle args = new Bundle();
        args.putString("partner_uri", partnerUri);
        args.putString("partner_name", partnerName);
        args.putString("brend", brend);
        args.putString("model", model);
        args.putString("type", type);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When Android recreates the fragment, it calls the no-argument constructor, so the fields
        // set by getInstance are lost. Reading them from the arguments restores them, and this
        // happens before super.onCreate runs.
        Bundle args = getArguments();
        if (args != null) {
            partnerUri = args.getString("partner_uri");
            partnerName = args.getString("partner_name");
            brend = args.getString("brend");
            model = args.getString("model");
            type = args.getString("type");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Same as the two-argument factory, but also keeps brend, model and type, which suppress the
     * send analytics event when all three are non-empty.
     */
    public static ConversationFragment getInstance(String partnerUri, String partnerName,String brend,String model,String type) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.partnerUri = partnerUri;
        fragment.partnerName = partnerName;
        fragment.brend = brend;
        fragment.model = model;
        fragment.type = type;
        fragment.setArguments(createArguments(partnerUri, partnerName, brend, model, type));
        return fragment;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Starts both timers right away. The new-message task does nothing until showData has
        // created the adapter.
        onFragmentShow();
        // Paging trigger: the list's scroll callback asks the presenter for more data.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text to the presenter after every edit, not just the
                // changed range.
                getPresenter().onMessageTextChanged(s.toString());
            }
        });
        list.addItemDecoration(new ConversationItemDecorator());
        // The first load is requested only after the scroll listener, text watcher and decorator
        // are attached.
        getPresenter().getData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        title.setText(partnerName);
    }

    @OnClick(R.id.back)
    void onBackClick() {
        getPresenter().onBackClick();
    }

    @OnClick(R.id.add_photo)
    void onAddPhotoClick() {
        getPresenter().onAddPhotoClick();
    }

    @OnClick(R.id.add_video)
    void onAddVideoClick() {
        getPresenter().onAddVideoClick();
    }

    @OnClick(R.id.add_audio)
    void onAddAudioClick() {
        getPresenter().onAddAudioClick();
    }

    @OnClick(R.id.send_button)
    void onSendButtonClick() {
        Bundle bundle = new Bundle();
        // Logs the event with an empty bundle only when at least one of brend, model or type is
        // empty. The send goes ahead in either case.
        if (TextUtils.isEmpty(brend) || TextUtils.isEmpty(model) || TextUtils.isEmpty(type)) {
            Application.getFirebaseAnalytics().logEvent("send_messsage", bundle);
        }

        getPresenter().onSendButtonClick();
    }

    @Override
    public void showData(MessagesResponse messagesResponse) {
        List<Message> messages = messagesResponse.getItems();
        // The placeholder is visible only when the page has no messages.
        placeholder.setVisibility(!messages.isEmpty() ? View.GONE : View.VISIBLE);
        List<IBaseAdapterItem> messagesItem = new ArrayList<>();
        fillItems(messagesItem, messages, false);
        adapter = new ConversationAdapter(
                messagesItem,
                messagesResponse.getCount(),
                getPresenter()
        );
        list.setAdapter(adapter);
    }

    /**
     * Turns INBOX messages into PartnerMessage and OUTBOX messages into CurrentUserMessage, with a
     * source of SERVER; messages in any other folder are skipped. Every item starts as
     * SENT_SUCCESS. incomingMessage is true only for showNewData, and then the sound plays once
     * for each inbox message in the batch.
     */
    private void fillItems(List<IBaseAdapterItem> items, List<Message> messages, boolean incomingMessage) {
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            switch (message.getFolder()) {
                case INBOX: {
                    if (incomingMessage) {
                        SoundUtils.playTimerIncomingMessage();
                    }
                    items.add(new ConversationAdapter.PartnerMessage(message, isNewGroup(messages, i), ConversationAdapter.BaseMessage.Status.SENT_SUCCESS));
                    break;
                }
                case OUTBOX: {
                    items.add(new ConversationAdapter.CurrentUserMessage(
                            message,
                            isNewGroup(messages, i),
                            ConversationAdapter.BaseMessage.Status.SENT_SUCCESS,
                            ConversationAdapter.CurrentUserMessage.SourceType.SERVER
                    ));
                    break;
                }
            }
        }
    }

    /**
     * Decides whether message i starts its group, by comparing it with the next element. The list
     * is taken to run newest first, so element i+1 is older. Example: i at 10:30 and i+1 at 10:05
     * differ by 25 min, which is more than 20, so the result is true; at 10:20 against 10:05 it is
     * false. The last element has nothing older after it, so it always starts a group.
     */
    private boolean isNewGroup(List<Message> messages, int i) {
        if (i == messages.size() - 1) {
            return true;
        }
        String date1 = messages.get(i).getDate();
        String date2 = messages.get(i + 1).getDate();
        Calendar date1Calendar = DateUtils.tryCreateCalendarFromDate(DateUtils.parseDate(date1));
        Calendar date2Calendar = DateUtils.tryCreateCalendarFromDate(DateUtils.parseDate(date2));
        // If the older neighbour's date cannot be parsed, message i joins its group.
        if (date2Calendar == null) {
            return false;
        }
        // If only message i's own date cannot be parsed, it starts a new group.
        if (date1Calendar == null) {
            return true;
        }
        long time1 = date1Calendar.getTimeInMillis();
        long time2 = date2Calendar.getTimeInMillis();
        long difference = time1 - time2;
        return difference > MESSAGE_GROUP_DURATION;
    }

    /**
     * Joins a newly loaded older page to the list. The adapter's last item is the oldest message
     * shown, and message is the newest of the older page. If they are at most 20 minutes apart,
     * the shown item no longer starts its group. This must run before the page is appended, while
     * getItemCount() - 1 still points at the previously oldest item.
     */
    private void concatenateGroupWithOldMessages(Message message) {
        if (adapter == null) {
            return;
        }
        if (adapter.getItemCount() == 0) {
            return;
        }
        // The last item can also be a non-message item, and then nothing changes.
        if (adapter.getItems().get(adapter.getItemCount() - 1) instanceof ConversationAdapter.BaseMessage) {
            ConversationAdapter.BaseMessage baseMessage = (ConversationAdapter.BaseMessage) adapter.getItems().get(adapter.getItemCount() - 1);
            String date1 = baseMessage.getMessage().getDate();
            String date2 = message.getDate();
            Calendar date1Calendar = DateUtils.tryCreateCalendarFromDate(DateUtils.parseDate(date1));
            Calendar date2Calendar = DateUtils.tryCreateCalendarFromDate(DateUtils.parseDate(date2));
            if (date1Calendar == null || date2Calendar == null) {
                return;
            }
            long time1 = date1Calendar.getTimeInMillis();
            long time2 = date2Calendar.getTimeInMillis();
            long difference = time1 - time2;
            if (difference > MESSAGE_GROUP_DURATION) {
                return;
            }
            baseMessage.setEarliestInGroup(false);
            // The item is already on screen, so it has to be redrawn to show the merged group.
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    /**
     * Joins an incoming item to the newest item shown (adapter position 0). If the incoming item
     * is at most 20 minutes newer, it does not start a new group. Example: newest shown at 09:00
     * and incoming at 09:15 gives a 15-minute gap, so the flag is cleared.
     */
    private void concatenateGroupWithNewMessages(IBaseAdapterItem item) {
        if (adapter == null || Utils.isNullOrEmpty(adapter.getItems())) {
            return;
        }

        if (!(adapter.getItems().get(0) instanceof ConversationAdapter.BaseMessage)) {
            return;
        }

        if (!(item instanceof ConversationAdapter.BaseMessage)) {
            return;
        }

        ConversationAdapter.BaseMessage baseMessage = (ConversationAdapter.BaseMessage) item;
        String date1 = ((ConversationAdapter.BaseMessage) adapter.getItems().get(0)).getMessage().getDate();
        String date2 = baseMessage.getMessage().getDate();
        Calendar date1Calendar = DateUtils.tryCreateCalendarFromDate(DateUtils.parseDate(date1));
        Calendar date2Calendar = DateUtils.tryCreateCalendarFromDate(DateUtils.parseDate(date2));
        if (date1Calendar == null || date2Calendar == null) {
            return;
        }
        long time1 = date1Calendar.getTimeInMillis();
        long time2 = date2Calendar.getTimeInMillis();
        // The subtraction is reversed from the older-messages case, because here the incoming item
        // is the newer one.
        long difference = time2 - time1;
        if (difference > MESSAGE_GROUP_DURATION) {
            return;
        }
        // No redraw is needed: the item is not in the adapter yet, and the caller adds it next.
        baseMessage.setEarliestInGroup(false);
    }

    @Override
    public IConversationPresenter createPresenter() {
        return new ConversationPresenter(this, new ConversationModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    public void showSendMessageAgainDialog(ConversationAdapter.CurrentUserMessage message) {
        YesNoDialog yesNoDialog = YesNoDialog.getInstance(
                messageSentFailedDialogTitle,
                () -> getPresenter().resendFailedMessage(message)
        );
        getBaseActivity().showDialog(yesNoDialog);
    }

    @Override
    public void showWaitItem() {
        // Needs the adapter, so it must not be called before showData.
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Message> messages) {
        Timber.d("more data new count = " + messages.size() + " already = " + adapter.getItems().size());
        List<IBaseAdapterItem> messagesItem = new ArrayList<>();
        fillItems(messagesItem, messages, false);
        concatenateGroupWithOldMessages(messages.get(0));
        adapter.addItemsAndNotify(messagesItem);
    }

    @Override
    public void showNewData(List<Message> messages) {
        List<IBaseAdapterItem> messagesItem = new ArrayList<>();
        fillItems(messagesItem, messages, true);
        IBaseAdapterItem newItem = messagesItem.get(messagesItem.size() - 1);
        concatenateGroupWithNewMessages(newItem);
        adapter.addNewItemsAndNotify(messagesItem);
    }

    @Override
    public int addNewMessageFromClient(ConversationAdapter.CurrentUserMessage message) {
        concatenateGroupWithNewMessages(message);
        List<IBaseAdapterItem> messagesItem = new ArrayList<>();
        messagesItem.add(message);
        adapter.addNewItemsAndNotify(messagesItem);
        placeholder.setVisibility(View.GONE);
        return adapter.getItemCount();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @NonNull
    @Override
    public String getUniqueTag() {
        // The random suffix gives each instance its own tag, so two conversation fragments never
        // share one.
        return this.getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @NonNull
    @Override
    public String getPartnerUri() {
        return partnerUri;
    }

    @Override
    public void close() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void switchMode() {

    }

    /**
     * Replaces any running network timer. Every second, the task hops from the timer thread to the
     * UI thread, and it skips the tick when the fragment has no activity.
     */
    private void startCheckNetworkTask() {
        checkNetworkTimer.cancel();
        checkNetworkTimer = new Timer();
        TimerTask checkNetworkTask = new TimerTask() {@Override
        public void run() {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    Timber.tag("CheckNetwork").d("check");
                    getPresenter().checkNetwork();
                });
            }
        }
        };
        checkNetworkTimer.schedule(checkNetworkTask, 0, CHECK_NETWORK_PERIOD);
    }

    /**
     * Same scheme as the network timer. The presenter is asked only once the adapter exists, so
     * polling cannot race the first showData.
     */
    private void startCheckNewMessageTask() {
        checkNewMessageTimer.cancel();
        checkNewMessageTimer = new Timer();
        TimerTask checkNewMessageTask = new TimerTask() {@Override
        public void run() {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    if (adapter != null) {
                        getPresenter().getNewMessages();
                    }
                });
            }
        }
        };
        checkNewMessageTimer.schedule(checkNewMessageTask, 0, CHECK_NEW_MESSAGE_PERIOD);
    }

    @Override
    public void showNetworkWaiting() {
        // The bound views are null after unbinding, and these callbacks may come late, so they
        // check first.
        if (networkWaiting != null) {
            networkWaiting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNetworkWaiting() {
        if (networkWaiting != null) {
            networkWaiting.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVideoFullScreen(Media video) {
        ImageUtils.viewVideoFullScreen(getBaseActivity(), video);
    }

    private void handlePermission() {
        // Before Android 6.0 (API 23), storage permissions are granted at install, so the pick
        // goes straight ahead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            checkPermissionAndRequestIfPossible();
        } else {
            onPermissionGranted();
        }
    }

    private void checkPermissionAndRequestIfPossible() {
        if (ContextCompat.checkSelfPermission(Application.getContext(), permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(Application.getContext(), permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            // The answer arrives in onRequestPermissionsResult under
            // PERMISSION_EXTERNAL_STORAGE_REQUEST.
            requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE}, IBaseUploadView.PERMISSION_EXTERNAL_STORAGE_REQUEST);
        }
    }

    private void onPermissionGranted() {
        getPresenter().onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case IBaseUploadView.PERMISSION_EXTERNAL_STORAGE_REQUEST: {
                ConversationFragment.this.onStoragePermissionsResult(permissions, grantResults);
                break;
            }
            // 2011 is the camera request code used by goToPhotoCamera. When it is granted, that
            // method runs again and, with the permission now held, opens the camera.
            case 2011: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goToPhotoCamera();
                }
                break;
            }
        }

    }

    private void onStoragePermissionsResult(@NonNull String permissions[], @NonNull int[] grantResults) {
        // Both permissions must be granted. Index 0 is write and index 1 is read, matching the
        // order of the request in checkPermissionAndRequestIfPossible. On denial, nothing happens.
        if (permissions.length > 0 &&
                grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        }
    }

    @Override
    public void goToPickPhoto() {
        // Photo, video and audio picks all take the same storage permission path, ending in the
        // presenter's onPermissionGranted.
        handlePermission();
    }

    @Override
    public void goToEditPhoto(File file) {
        // The bitmap is handed to the editor through a static field of EditPhotoActivity, not
        // through the Intent. The result returns with EDIT_PHOTO_REQUEST_CODE.
        EditPhotoActivity.editPhotoBitmap = ImageUtils.getBitmapFromFile(file);
        startActivityForResult(new Intent(getActivity(), EditPhotoActivity.class), IBaseUploadView.EDIT_PHOTO_REQUEST_CODE);
    }

    @Override
    public void showImageSourceDialog(View.OnClickListener onClickCamera, View.OnClickListener onClickGallery) {
        DoubleMenuItemDialog imageSourceSelectorDialog = DoubleMenuItemDialog.getInstance(
                camera,
                gallery,
                onClickCamera,
                onClickGallery
        );
        getBaseActivity().showDialog(imageSourceSelectorDialog);
    }

    @Override
    public void goToPhotoCamera() {
        Intent intent = Utils.takePhotoFromCameraIntent(requireContext(), getPresenter());
        if (intent == null) {
            showToast(deviceHasNoCamera);
            return;
        }
        // The intent is built first, so a device with no camera gets the toast before any
        // permission prompt.
        if (CropImage.isExplicitCameraPermissionRequired(getBaseActivity())) {
            requestPermissions(new String[]{permission.CAMERA}, 2011);
            return;
        }
        startActivityForResult(intent, IBaseUploadView.PICK_PHOTO_FROM_CAMERA_REQUEST_CODE);
    }

    @Override
    public void goToPhotoGallery() {
        Intent intent = Utils.takePhotoFromGalleryIntent(requireContext());
        if (intent == null) {
            showToast(problemPickPhoto);
            return;
        }
        startActivityForResult(intent, IBaseUploadView.PICK_PHOTO_FROM_GALLERY_REQUEST_CODE);
    }

    @Override
    public void goToVideoCamera() {
        Intent intent = Utils.takeVideoFromCameraIntent(requireContext(), getPresenter());
        if (intent == null) {
            showToast(deviceHasNoCamera);
            return;
        }
        startActivityForResult(intent, IBaseUploadView.PICK_VIDEO_FROM_CAMERA_REQUEST_CODE);
    }

    @Override
    public void goToVideoGallery() {
        Intent intent = Utils.takeVideoFromGalleryIntent(requireContext());
        if (intent == null) {
            showToast(problemPickVideo);
            return;
        }
        startActivityForResult(intent, IBaseUploadView.PICK_VIDEO_FROM_GALLERY_REQUEST_CODE);
    }

    @Override
    public void goToAudioGallery() {
        Intent intent = Utils.takeAudioFromGalleryIntent(requireContext());
        if (intent == null) {
            showToast(problemPickAudio);
            return;
        }
        startActivityForResult(intent, IBaseUploadView.PICK_AUDIO_REQUEST_CODE);
    }

    @Override
    public void goToPickVideo() {
        handlePermission();
    }

    @Override
    public void goToPickAudio() {
        handlePermission();
    }

    @Override
    public void switchToSendButtonMode() {
        // Send mode and media mode are exclusive. INVISIBLE keeps the hidden group's layout space.
        addMediaButtons.setVisibility(View.INVISIBLE);
        sendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToAddMediaMode() {
        sendButton.setVisibility(View.INVISIBLE);
        addMediaButtons.setVisibility(View.VISIBLE);
    }

    @Override
    public String getMessage() {
        return message.getText().toString();
    }

    @Override
    public ConversationAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void resetEditMessageField() {
        message.setText("");
    }

    @Override
    public RecyclerView getList() {
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!getPresenter().onPickPhotoResult(requestCode, resultCode, data) &&
                !getPresenter().onPickVideoResult(requestCode, resultCode, data) &&
                !getPresenter().onPickAudioResult(requestCode, resultCode, data) &&
                !getPresenter().onEditPhotoResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Hides the bottom navigation while the chat is visible and starts both timers. They
        // replace any that are still running.
        getMainActivity().hideNavigationBottom();
        startCheckNetworkTask();
        startCheckNewMessageTask();
    }

    @Override
    public void onFragmentHide() {
        // Restores the bottom navigation, stops both timers and the audio player, and posts
        // UpdateUserDialogs to the EventBus.
        super.onFragmentHide();
        getMainActivity().showNavigationBottom();
        checkNetworkTimer.cancel();
        checkNewMessageTimer.cancel();
        if (adapter != null) {
            adapter.stopAudioPlayer();
        }
        EventBus.getDefault().post(new UpdateUserDialogs());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers are cancelled here as well, so their tasks do not keep calling the presenter
        // after the views are gone.
        checkNetworkTimer.cancel();
        checkNewMessageTimer.cancel();

        if (adapter != null) {
            adapter.releaseAudioPlayer();
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_conversation;
    }
}
