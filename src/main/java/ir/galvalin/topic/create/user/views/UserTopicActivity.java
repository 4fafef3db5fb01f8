/*
 * Screen for writing a user topic, with an optional theme alongside the shared title fields. In
 * edit mode the presenter loads an existing topic, and showAbout copies its theme into both the
 * presenter and the labels. Otherwise titles are pre-filled from intent extras chosen by the
 * REQUEST_CODE extra, and a photo pick may start immediately. Theme picking goes through
 * TopicThemesActivity, and its result is offered to the presenter before the base handler.
 */
package ir.galvalin.topic.create.user.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Preferences;
import ir.galvalin.topic.create.base.models.BaseTopicModel;
import ir.galvalin.topic.create.base.titles.views.BaseTitlesTopicActivity;
import ir.galvalin.topic.create.titles.views.TopicThemesActivity;
import ir.galvalin.topic.create.user.presenters.IUserTopicPresenter;
import ir.galvalin.topic.create.user.presenters.UserTopicPresenter;
import ir.galvalin.utils.Utils;

public class UserTopicActivity
        extends BaseTitlesTopicActivity<IUserTopicPresenter>
        implements IUserTopicView {

    @BindView(R.id.theme)
    protected TextView theme;
    @BindView(R.id.theme_collapsed) 
    protected TextView themeCollapsed;

    @OnClick(R.id.theme_layout)
    protected void onThemeClick() {
        getPresenter().onThemeClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edit mode loads the stored topic. A new topic is instead seeded only from the launching
        // intent.
        if (isEditMode())
            getPresenter().getData();
        else {
            handleIntentParams();
        }
    }

    private void handleIntentParams() {
        fillTitlesFromIntent();

        enforceAddPhoto();
    }

    private void fillTitlesFromIntent() {
        // Without the extra, the default EMPTY_TOPIC_REQUEST_CODE matches no case, so nothing is
        // pre-filled.
        int requestCode = getIntent().getIntExtra(REQUEST_CODE, EMPTY_TOPIC_REQUEST_CODE);
        // The cases cascade rather than overlap. Bike calls setModel, which also calls setVendor
        // and setType. So a TOPIC_ABOUT_BIKE intent fills bike, model, vendor and type, while
        // TOPIC_ABOUT_VENDOR fills the vendor alone.
        switch (requestCode) {
            case TOPIC_ABOUT_BIKE_REQUEST_CODE:
                setBike();
                break;
            case TOPIC_ABOUT_MODEL_REQUEST_CODE:
                setModel();
                break;
            case TOPIC_ABOUT_TYPE_REQUEST_CODE:
                setType();
                break;
            case TOPIC_ABOUT_VENDOR_REQUEST_CODE:
                setVendor();
                break;
        }
    }

    private void setBike() {
        // Calls the inherited one-argument overload, while the no-argument private methods only
        // read extras.
        setBike(getIntent().getStringExtra(BIKE_URI));

        setModel();
    }

    private void setVendor() {
        setVendor(getIntent().getStringExtra("VENDOR_NAME"),
                getIntent().getStringExtra("VENDOR_URI"));
    }

    private void setType() {
        setType(getIntent().getStringExtra("TYPE_NAME"),
                getIntent().getStringExtra("TYPE_URI"));
    }

    private void setModel() {
        setModel(getIntent().getStringExtra("MODEL_NAME"),
                getIntent().getStringExtra("MODEL_URI"));

        setVendor();

        setType();
    }

    private void enforceAddPhoto() {
        // Defaults to false, so the photo picker opens only when a caller asks for it.
        boolean addPhoto = getIntent().getBooleanExtra("ADD_PHOTO", false);
        if (addPhoto) {
            getPresenter().onAddPhotoClick();
        }
    }

    @Override
    protected void showAbout(Topic topic) {
        // The theme is applied only when both the owner URI and a non-empty owner name exist,
        // which keeps the label and stored URI consistent.
        if (topic.getUriOwner() != null && !Utils.isNullOrEmpty(topic.getOwnerName())) {
            getPresenter().setThemeUri(topic.getUriOwner());
            updateTheme(topic.getOwnerName());
        }

        super.showAbout(topic);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter consumes every result carrying the theme request code, and all other codes
        // fall through to the base activity.
        if (!getPresenter().onSelectThemeResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void goToThemeSelection() {
        Intent intent = new Intent(this, TopicThemesActivity.class);
        // The current theme URI goes to the picker under SELECTED_URI, which is null when no theme
        // is chosen.
        intent.putExtra("SELECTED_URI", getPresenter().getThemeUri());
        startActivityForResult(intent, IUserTopicView.SELECT_THEME_REQUEST_CODE);
    }

    @Override
    public void updateTheme(String theme) {
        this.theme.setText(theme);
        this.themeCollapsed.setText(theme);
    }

    /**
     * Builds a new-topic intent about the given bike, owned by the stored user URI. Model and type
     * are optional, and each name or URI extra is added only when non-null, so missing values
     * leave the matching title unset.
     */
    public static Intent createTopicAboutBikeIntent(Activity activity, Bike bike) {
        Intent intent = new Intent(activity, UserTopicActivity.class);
        intent.putExtra("IS_EDIT_MODE", false);
        intent.putExtra("URI_OWNER", Preferences.loadUserUri());
        intent.putExtra(IUserTopicView.BIKE_URI, bike.getUri());
        if (bike.getModel() != null) {
            if (bike.getModel().getUri() != null)
                intent.putExtra("MODEL_URI", bike.getModel().getUri());
            if (bike.getModel().getName() != null)
                intent.putExtra("MODEL_NAME", bike.getModel().getName());
        }
        if (bike.getType() != null) {
            if (bike.getType().getUri() != null)
                intent.putExtra("TYPE_URI", bike.getType().getUri());
            if (bike.getType().getName() != null)
                intent.putExtra("TYPE_NAME", bike.getType().getName());
        }
        if (bike.getVendor().getUri() != null)
            intent.putExtra("VENDOR_URI", bike.getVendor().getUri());
        if (bike.getVendor().getName() != null)
            intent.putExtra("VENDOR_NAME", bike.getVendor().getName());

        // This code makes fillTitlesFromIntent follow the bike cascade.
        intent.putExtra(IUserTopicView.REQUEST_CODE, IUserTopicView.TOPIC_ABOUT_BIKE_REQUEST_CODE);
        return intent;
    }

    @Override
    public IUserTopicPresenter createPresenter() {
        return new UserTopicPresenter(this, new BaseTopicModel());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_topic;
    }
}
