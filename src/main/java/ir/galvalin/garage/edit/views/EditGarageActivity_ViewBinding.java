/*
 * Connects an EditGarageActivity to its layout. The constructor looks up each required view under
 * the given root and stores it in the activity's fields. It attaches debounced click listeners
 * that call the activity's handler methods, and copies several string resources onto the activity.
 * Views that carry a listener are also kept in this object's own fields so that unbind can detach
 * them. unbind undoes the view and listener work once, then calls the parent unbind; a second call
 * throws.
 */
package ir.galvalin.garage.edit.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.upload.UploadProgressCoverImageView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class EditGarageActivity_ViewBinding extends BaseMVPActivity_ViewBinding {

    /**
     * Set to null by unbind; a null value here is how a repeated unbind is detected.
     */
    private EditGarageActivity target;

    /**
     * Each field holds a view that got a click listener, so that unbind can remove it; they are
     * assigned only in the constructor.
     */
    private View view7f0a03d3;
    private View view7f0a019d;
    private View view7f0a010b;
    private View view7f0a0210;
    private View view7f0a04d7;
    private View view7f0a0537;
    private View view7f0a02fc;
    private View view7f0a0302;

    public EditGarageActivity_ViewBinding(EditGarageActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set, or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    public EditGarageActivity_ViewBinding(final EditGarageActivity target, View source) {
        // The parent binding runs first, so its views are bound before the ones below.
        super(target, source);

        this.target = target;

        View view;
        // Each findRequired call throws if the id is not found under source, and the quoted text
        // only appears in that error; the AsType form also casts to the given class.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", UploadProgressCoverImageView.class);
        target.coverLayout = Utils.findRequiredView(source, R.id.cover_layout, "field 'coverLayout'");
        // The save view is both a field on the activity and a click target, so it is also kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onSaveClick'");
        target.saveButton = view;
        view7f0a03d3 = view;
        // The debouncing listener ignores a click that comes right after one it has just handled,
        // so a quick double tap calls onSaveClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_cover, "field 'editCover' and method 'onEditCoverClick'");
        target.editCover = view;
        view7f0a019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditCoverClick();
            }
        });
        target.modelFullLayout = Utils.findRequiredView(source, R.id.model_full_layout, "field 'modelFullLayout'");
        target.modificationFullLayout = Utils.findRequiredView(source, R.id.modification_full_layout, "field 'modificationFullLayout'");
        target.modelDivider = Utils.findRequiredView(source, R.id.model_divider, "field 'modelDivider'");
        target.modificationDivider = Utils.findRequiredView(source, R.id.modification_divider, "field 'modificationDivider'");
        target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
        target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
        target.vendor = Utils.findRequiredViewAsType(source, R.id.vendor, "field 'vendor'", TextView.class);
        target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
        target.modification = Utils.findRequiredViewAsType(source, R.id.modification, "field 'modification'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        // The close, year, vendor, model and modification rows are bound only for clicks; the
        // activity gets no field for them, so only this object keeps a reference to them.
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        view7f0a010b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.from_layout, "method 'onFromClick'");
        view7f0a0210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFromClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.to_layout, "method 'onToClick'");
        view7f0a04d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.vendor_layout, "method 'onVendorClick'");
        view7f0a0537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVendorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.model_layout, "method 'onModelClick'");
        view7f0a02fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.modification_layout, "method 'onModificationClick'");
        view7f0a0302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModificationClick();
            }
        });

        // The strings are read once, through the source view's context, and stored as plain values
        // on the activity.
        Resources res = source.getContext().getResources();
        target.addModeTitle = res.getString(R.string.new_bike);
        target.editModeTitle = res.getString(R.string.bike_settings);
        target.deviceHasNoCamera = res.getString(R.string.device_has_no_camera);
        target.problemPickPhoto = res.getString(R.string.problem_pick_photo);
        target.exitWithoutSaving = res.getString(R.string.exit_without_saving);
        target.camera = res.getString(R.string.camera);
        target.gallery = res.getString(R.string.gallery);
        target.now = res.getString(R.string.now_time);
    }

    @Override
    public void unbind() {
        EditGarageActivity target = this.target;
        // target is cleared before the work below, so any later call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the strings copied from resources stay on the
        // activity.
        target.title = null;
        target.cover = null;
        target.coverLayout = null;
        target.saveButton = null;
        target.editCover = null;
        target.modelFullLayout = null;
        target.modificationFullLayout = null;
        target.modelDivider = null;
        target.modificationDivider = null;
        target.from = null;
        target.to = null;
        target.vendor = null;
        target.model = null;
        target.modification = null;
        target.description = null;

        // Removing each listener drops the anonymous class, which holds the activity through the
        // captured target, so the view no longer keeps the activity reachable.
        view7f0a03d3.setOnClickListener(null);
        view7f0a03d3 = null;
        view7f0a019d.setOnClickListener(null);
        view7f0a019d = null;
        view7f0a010b.setOnClickListener(null);
        view7f0a010b = null;
        view7f0a0210.setOnClickListener(null);
        view7f0a0210 = null;
        view7f0a04d7.setOnClickListener(null);
        view7f0a04d7 = null;
        view7f0a0537.setOnClickListener(null);
        view7f0a0537 = null;
        view7f0a02fc.setOnClickListener(null);
        view7f0a02fc = null;
        view7f0a0302.setOnClickListener(null);
        view7f0a0302 = null;

        // The parent unbind runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
