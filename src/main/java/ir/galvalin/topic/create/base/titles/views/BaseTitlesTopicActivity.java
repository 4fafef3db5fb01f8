/*
 * Shows the topic's model, vendor and type in an expanded and a compact layout and lets the user
 * change them through picker screens. A click goes to the presenter, which calls back a goTo
 * method to start a picker with the current URI. The picker's result comes back through
 * onActivityResult to the presenter, which then calls updateModel, updateVendor or updateType.
 * When an existing topic is loaded, showAbout pushes its linked object into the presenter and the
 * labels.
 */
package ir.galvalin.topic.create.base.titles.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.topic.create.base.titles.presenters.IBaseTitlesTopicPresenter;
import ir.galvalin.topic.create.base.views.BaseTopicActivity;
import ir.galvalin.topic.create.titles.views.TopicModelsActivity;
import ir.galvalin.topic.create.titles.views.TopicTypesActivity;
import ir.galvalin.topic.create.titles.views.TopicVendorsActivity;
import ir.galvalin.ui.custom.KeyboardListener;

public abstract class BaseTitlesTopicActivity<PresenterClass extends IBaseTitlesTopicPresenter>
        extends BaseTopicActivity<PresenterClass> implements IBaseTitlesTopicView {

    /**
     * Each title appears twice, once in the expanded layout and once in the compact one, and the
     * update methods write both.
     */
    @BindView(R.id.collapsed_topic_titles) protected View collapsedTopicTitles;
    @BindView(R.id.topic_titles) protected View topicTitles;
    @BindView(R.id.model) protected TextView model;
    @BindView(R.id.vendor) protected TextView vendor;
    @BindView(R.id.type) protected TextView type;
    @BindView(R.id.model_collapsed) protected TextView modelCollapsed;
    @BindView(R.id.vendor_collapsed) protected TextView vendorCollapsed;
    @BindView(R.id.type_collapsed) protected TextView typeCollapsed;
    @BindView(R.id.title) protected TextView title;

    /**
     * Bound to the hide_keyboard view; it only hides the keyboard.
     */
    @OnClick(R.id.hide_keyboard)
    protected void onCollapsedTopicTitlesClick() {
        hideKeyboard();
    }

    @OnClick(R.id.model_layout)
    protected void onModelClick() {
        getPresenter().onModelClick();
    }

    @OnClick(R.id.vendor_layout)
    protected void onVendorClick() {
        getPresenter().onVendorClick();
    }

    @OnClick(R.id.type_layout)
    protected void onTypeClick() {
        getPresenter().onTypeClick();
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);

        // Show the compact titles while the keyboard is open.
        KeyboardListener.listen(getLifecycle(), this, isOpen -> {
            if (isOpen) {
                // Visibility changes only when the state differs, so repeated callbacks for the
                // same keyboard state do nothing.
                if (collapsedTopicTitles.getVisibility() != View.VISIBLE) {
                    collapsedTopicTitles.setVisibility(View.VISIBLE);
                    topicTitles.setVisibility(View.GONE);
                }
            } else {
                if (collapsedTopicTitles.getVisibility() != View.GONE) {
                    collapsedTopicTitles.setVisibility(View.GONE);
                    topicTitles.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        return isEditMode() ? editTopic : newTopic;
    }

    @Override
    public String getTopicUri() {
        return getIntent().getStringExtra("TOPIC_URI");
    }

    @Override
    public boolean isEditMode() {
        // False when the extra is absent, so the screen defaults to creating a new topic.
        return getIntent().getBooleanExtra("IS_EDIT_MODE", false);
    }

    @Override
    public void showData(TopicsResponse data) {
        super.showData(data);
        // The topic is taken from the first item of the response.
        showAbout(data.getItems().get(0));
        // Reset after the fields are filled, so loading a topic for editing does not count as a
        // change.
        getPresenter().setEntityWasModified(false);
    }

    protected void showAbout(Topic topic) {
        Object linkedObject = topic.getLinkedObject();
        // A topic with no linked object leaves every title as it is.
        if (linkedObject == null) return;

        if (linkedObject instanceof Type) {
            Type type = (Type) linkedObject;
            setType(type.getName(), type.getUri());
        } else if (linkedObject instanceof Vendor) {
            Vendor vendor = (Vendor) linkedObject;
            setVendor(vendor.getName(), vendor.getUri());
        } else if (linkedObject instanceof Model) {
            setModelFromTopic((Model) linkedObject);
        } else if (linkedObject instanceof Bike) {
            // A bike sets only its URI here. Its labels come from its model, which also fills type
            // and vendor.
            Bike bike = ((Bike) linkedObject);
            setBike(bike.getUri());
            setModelFromTopic(bike.getModel());
        }
    }

    private void setModelFromTopic(Model model) {
        if (model == null) return;
        // The type comes from the model's first type and the vendor from the model's vendor,
        // replacing what was set before.
        setModel(model.getName(), model.getUri());
        setType(model.getFirstType().getName(), model.getFirstType().getUri());
        setVendor(model.getVendor().getName(), model.getVendor().getUri());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The && chain stops at the first handler that returns true. Example: request code 18
        // fails the model check and is taken by the vendor handler, so the type handler and the
        // superclass are never called.
        if (!getPresenter().onSelectModelResult(requestCode, resultCode, data) &&
                !getPresenter().onSelectVendorResult(requestCode, resultCode, data) &&
                !getPresenter().onSelectTypeResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void goToModelSelection() {
        Intent intent = new Intent(BaseTitlesTopicActivity.this, TopicModelsActivity.class);
        // The current URI goes to the picker under SELECTED_URI, bike before model; it may be
        // null.
        intent.putExtra("SELECTED_URI", getPresenter().getModelOrBikeUri());
        startActivityForResult(intent, SELECT_MODEL_REQUEST_CODE);
    }

    @Override
    public void goToVendorSelection() {
        Intent intent = new Intent(BaseTitlesTopicActivity.this, TopicVendorsActivity.class);
        intent.putExtra("SELECTED_URI", getPresenter().getVendorUri());
        startActivityForResult(intent, SELECT_VENDOR_REQUEST_CODE);
    }

    @Override
    public void goToTypeSelection() {
        Intent intent = new Intent(BaseTitlesTopicActivity.this, TopicTypesActivity.class);
        intent.putExtra("SELECTED_URI", getPresenter().getTypeUri());
        startActivityForResult(intent, SELECT_TYPE_REQUEST_CODE);
    }

    @Override
    public void updateModel(String name) {
        model.setText(name);
        modelCollapsed.setText(name);
    }

    @Override
    public void updateVendor(String name) {
        vendor.setText(name);
        vendorCollapsed.setText(name);
    }

    @Override
    public void updateType(String name) {
        type.setText(name);
        typeCollapsed.setText(name);
    }

    /**
     * Stores the URI only and sets no label; null is ignored.
     */
    protected void setBike(String uri) {
        if (uri != null) {
            getPresenter().setBikeUri(uri);
        }
    }

    protected void setVendor(String name, String uri) {
        // Name and URI are both required. If either is null, neither the presenter nor the label
        // changes.
        if (name != null && uri != null) {
            getPresenter().setVendorUri(uri);
            updateVendor(name);
        }
    }

    protected void setType(String name, String uri) {
        if (name != null && uri != null) {
            getPresenter().setTypeUri(uri);
            updateType(name);
        }
    }

    protected void setModel(String name, String uri) {
        if (name != null && uri != null) {
            getPresenter().setModelUri(uri);
            updateModel(name);
        }
    }
}
