/*
 * A RecyclerView adapter for the profile edit screen. It works over a list of items whose
 * getViewType picks the row layout and holder: a header with avatar and cover, limited text
 * fields, tap-to-open fields, a date field and a two-option sex choice. onBindViewHolder copies
 * each item into its holder and attaches listeners that write edits back into that same item
 * object, so the list always holds the current form state. After each limited-field edit the
 * adapter scans every limited field and tells the IEventListener whether saving is allowed.
 */
package ir.galvalin.profile.edit.views;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.LimitedSymbolsField;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.AvatarAndCover;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.DateUtils;

import java.util.ArrayList;

public class EditProfileAdapter extends RecyclerView.Adapter<BaseSpannableViewHolder> {

    /**
     * The list passed to the constructor, kept by reference and returned as is by getItems.
     * getItemCount and getItemViewType read it live, so it must not change without the matching
     * notify call.
     */
    private final ArrayList<IBaseAdapterItem> items;
    /**
     * May be null; every call through it is guarded by a null check.
     */
    private final IEventListener eventListener;

    public EditProfileAdapter(ArrayList<IBaseAdapterItem> items, IEventListener eventListener) {
        this.eventListener = eventListener;
        this.items = items;
    }

    @Override
    public BaseSpannableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case DefaultRecyclerViewAdapter.AVATAR_AND_COVER_ITEM: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_main_info, parent, false);
                return new MainInfoViewHolder(view);
            }

            case DefaultRecyclerViewAdapter.EDIT_PROFILE_STATUS_ITEM: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_status, parent, false);
                return new LimitedViewHolder(view);
            }

            case DefaultRecyclerViewAdapter.EDIT_PROFILE_LIMITED_ITEM: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_limited_field, parent, false);
                return new LimitedViewHolder(view);
            }

            case DefaultRecyclerViewAdapter.EDIT_PROFILE_START_ACTIVITY_ITEM: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_start_activity_field, parent, false);
                return new StartActivityViewHolder(view);
            }

            case DefaultRecyclerViewAdapter.EDIT_PROFILE_DATE_ITEM: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_date_field, parent, false);
                return new DateViewHolder(view);
            }

            case DefaultRecyclerViewAdapter.EDIT_PROFILE_SEX_ITEM: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_sex_field, parent, false);
                return new EditSexViewHolder(view);
            }

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final BaseSpannableViewHolder holder, int position) {
        if (holder instanceof MainInfoViewHolder) {
            MainInfoViewHolder avatarAndCoverViewHolder = (MainInfoViewHolder) holder;
            Binder.bindAvatarAndCover((AvatarAndCover) items.get(position), avatarAndCoverViewHolder);
        } else if (holder instanceof LimitedViewHolder) {
            final LimitedViewHolder viewHolder = (LimitedViewHolder) holder;
            final LimitedField field = ((LimitedField) items.get(position));
            // The watcher of the row this holder showed before goes first, so that setting this
            // row's text and later typing write only into this row's field.
            viewHolder.value.getEditText().removeTextChangedListener(viewHolder.watcher);
            // StatusField rows also take this branch and always arrive with canBeEmpty true from
            // their constructor.
            viewHolder.value.setMaxLength(field.maxSymbolsCount);
            viewHolder.value.setCanBeEmpty(field.canBeEmpty);
            viewHolder.name.setText(field.getName());
            viewHolder.value.setText(field.getValue());
            // A new watcher per bind captures this row's field; it is stored on the holder so the
            // next bind can detach it.
            viewHolder.watcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // On every change the text goes into the field, then the widget's own validity
                    // verdict, then isValid rescans all rows. For example, with one limited field
                    // already invalid, valid typing in another still calls disableSaveButton.
                    field.setValue(s.toString());
                    field.setValid(viewHolder.value.isValid());
                    if (eventListener != null) {
                        if (isValid()) {
                            eventListener.enableSaveButton();
                        } else {
                            eventListener.disableSaveButton();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            };
            // Added only after setText, so filling the row on bind is not seen as an edit and does
            // not toggle the save button.
            viewHolder.value.getEditText().addTextChangedListener(viewHolder.watcher);
        } else if (holder instanceof StartActivityViewHolder) {
            StartActivityViewHolder viewHolder = (StartActivityViewHolder) holder;
            final StartActivityField field = (StartActivityField) items.get(position);
            // The click callback below gets field.getValue(), the stored value, not the EditText's
            // current text.
            viewHolder.value.setText(field.getValue());
            viewHolder.name.setText(field.getName());
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the callback gets the row's current
                    // place even if items moved after binding. A tap during a pending layout
                    // change, when it is RecyclerView.NO_POSITION, is ignored.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                        field.onItemClick.onItemClick(holder.getAdapterPosition(), field.getValue(), field.hasInfo);
                }
            });
            // GONE rather than INVISIBLE, so the info view takes no space when the field has no
            // info.
            viewHolder.info.setVisibility(field.isHasInfo() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof EditSexViewHolder){
            final EditSexViewHolder viewHolder = (EditSexViewHolder) holder;
            final EditSexField field = (EditSexField) items.get(position);
            // Repainted from the item on every bind, because a reused holder may still show the
            // previous row's choice.
            viewHolder.name.setText(field.name);
            boolean isMale = field.isMale;
            if (isMale) {
                viewHolder.checkMale();
            } else {
                viewHolder.checkFemale();
            }
            viewHolder.male.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Written to the item before repainting, so the row shows the same option
                    // after it scrolls away and is bound again.
                    field.setMale(true);
                    viewHolder.checkMale();
                }
            });
            viewHolder.female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    field.setMale(false);
                    viewHolder.checkFemale();
                }
            });
        } else if (holder instanceof DateViewHolder) {
            DateViewHolder viewHolder = (DateViewHolder) holder;
            final DateField field = (DateField) items.get(position);
            viewHolder.name.setText(field.getName());
            // getBirthday turns the stored server-format date into display text; the click handler
            // still passes the stored server value unchanged.
            viewHolder.value.setText(viewHolder.getBirthday(field.getValue()));
            viewHolder.value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                        field.onItemClick.onItemClick(holder.getAdapterPosition(), field.getValue());
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy, so the caller sees the values edited in the rows.
     */
    public ArrayList<IBaseAdapterItem> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item decides its own row type; onCreateViewHolder needs a case for every value
        // returned here.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * True unless some LimitedField, StatusField included, has its flag cleared. Other item kinds
     * are skipped and an empty list gives true. For example, [MainInfo, valid StatusField, invalid
     * LimitedField] stops at the third item and returns false.
     */
    private boolean isValid() {
        boolean isValid = true;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof LimitedField &&
                    !((LimitedField) items.get(i)).isValid()) {
                isValid = false;
                break;
            }
        }

        return isValid;
    }

    /**
     * Header item. getAvatar and getCover ignore the avatar and cover given to the constructor and
     * read them from the current user instead, so setUser changes both at once.
     */
    public static class MainInfo extends AvatarAndCover {

        private User user;

        public MainInfo(Media avatar, Drawable avatarPlaceholder, Media cover, Drawable coverPlaceholder, String username, User user) {
            super(avatar, avatarPlaceholder, cover, coverPlaceholder, username);
            this.user = user;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        @Override
        public Media getAvatar() {
            return user.getAvatar();
        }

        @Override
        public Media getCover() {
            return user.getCover();
        }
    }

    /**
     * A row that is edited elsewhere: a tap reports its current position, stored value and hasInfo
     * flag to onItemClick, and hasInfo also shows the info view.
     */
    public static class StartActivityField extends Field {

        private final IOnItemClick onItemClick;
        private final boolean hasInfo;

        public StartActivityField(String name, String value, boolean hasInfo, IOnItemClick onItemClick) {
            super(name, value);
            this.onItemClick = onItemClick;
            this.hasInfo = hasInfo;
        }

        public boolean isHasInfo() {
            return hasInfo;
        }

        @Override
        public int getViewType() {
            return DefaultRecyclerViewAdapter.EDIT_PROFILE_START_ACTIVITY_ITEM;
        }

        public interface IOnItemClick {
            /**
             * value is the field's current value.
             */
            void onItemClick(int position, String value, boolean hasInfo);
        }
    }

    /**
     * Holds the date in server format; DateViewHolder formats it only for display, and taps hand
     * back the raw value with the row's position.
     */
    public static class DateField extends Field {

        private final IOnItemClick onItemClick;

        public DateField(String name, String value, IOnItemClick onItemClick) {
            super(name, value);
            this.onItemClick = onItemClick;
        }

        @Override
        public int getViewType() {
            return DefaultRecyclerViewAdapter.EDIT_PROFILE_DATE_ITEM;
        }

        public interface IOnItemClick {
            void onItemClick(int position, String date);
        }
    }

    /**
     * Base for text-valued rows. name is fixed at construction and value changes only through
     * setValue, which the limited-row watcher calls on each edit.
     */
    public static abstract class Field implements IBaseAdapterItem {

        private final String name;
        private String value;

        public Field(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * isValid starts true, so the adapter's isValid counts untouched fields as valid. It changes
     * only when the row's watcher copies the widget's verdict.
     */
    public static class LimitedField extends Field {

        private final int maxSymbolsCount;
        private boolean isValid;
        private final boolean canBeEmpty;

        public LimitedField(String name, String value, int maxSymbolsCount, boolean canBeEmpty) {
            super(name, value);
            this.maxSymbolsCount = maxSymbolsCount;
            isValid = true;
            this.canBeEmpty = canBeEmpty;
        }

        public int getMaxSymbolsCount() {
            return maxSymbolsCount;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean isValid) {
            this.isValid = isValid;
        }

        @Override
        public int getViewType() {
            return DefaultRecyclerViewAdapter.EDIT_PROFILE_LIMITED_ITEM;
        }
    }

    /**
     * Same limits as LimitedField but always allows empty text. Its own view type picks a separate
     * layout for the same holder class.
     */
    public static class StatusField extends LimitedField {

        public StatusField(String name, String value, int maxSymbolsCount) {
            super(name, value, maxSymbolsCount, true);
        }

        @Override
        public int getViewType() {
            return DefaultRecyclerViewAdapter.EDIT_PROFILE_STATUS_ITEM;
        }
    }

    /**
     * Stores a boolean instead of a string value; isMale false means the female option is shown as
     * selected.
     */
    public static class EditSexField implements IBaseAdapterItem {

        private final String name;
        private boolean isMale;
        
        public EditSexField(String name, boolean isMale) {
            this.name = name;
            this.isMale = isMale;
        }

        public void setMale(boolean isMale) {
            this.isMale = isMale;
        }

        public boolean isMale() {
            return isMale;
        }

        @Override
        public int getViewType() {
            return DefaultRecyclerViewAdapter.EDIT_PROFILE_SEX_ITEM;
        }
    }

    public class EditSexViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.male)
        protected TextView male;
        @BindView(R.id.female)
        protected TextView female;

        public EditSexViewHolder(View itemView) {
            super(itemView);
        }
        
        /**
         * Colours and drawables come from the application context on each call. checkMale and
         * checkFemale always paint both options, so exactly one looks selected.
         */
        private void checkView(TextView textView) {
            textView.setTextColor(Application.getContext().getResources().getColor(R.color.white));
            textView.setBackground(Application.getContext().getResources().getDrawable(R.drawable.background_sex_checked));
        }

        private void unCheckView(TextView textView) {
            textView.setTextColor(Application.getContext().getResources().getColor(R.color.black_text));
            textView.setBackground(Application.getContext().getResources().getDrawable(R.drawable.background_sex_unchecked));
        }

        public void checkMale() {
            checkView(male);
            unCheckView(female);
        }

        public void checkFemale() {
            checkView(female);
            unCheckView(male);
        }
    }

    public class LimitedViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.value)
        protected LimitedSymbolsField value;
        /**
         * The listener last added to value's EditText; null until the first bind, then replaced on
         * each bind.
         */
        private TextWatcher watcher;

        public LimitedViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DateViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.value)
        protected TextView value;
        @BindString(R.string.year_abbreviation)
        protected String yearAbbr;
        @BindString(R.string.not_defined_female)
        protected String notDefined;

        public DateViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns the not-defined text when the converted date is empty, otherwise the converted
         * date, a space and the year abbreviation.
         */
        public String getBirthday(String serverFormatDate) {
            String date = DateUtils.convertServerFormatToUserFormat(serverFormatDate);
            if (date.isEmpty()) {
                return notDefined;
            }
            return date + " " + yearAbbr;
        }
    }

    public class StartActivityViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.info)
        protected View info;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.value)
        protected EditText value;

        public StartActivityViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its two click handlers are wired by its ViewBinding and each forwards to the adapter's
     * listener only if one is set.
     */
    public class MainInfoViewHolder extends AvatarAndCoverViewHolder {

        public MainInfoViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.edit_avatar)
        protected void onEditPhotoClick() {
            if (eventListener != null) {
                eventListener.onEditAvatarClick();
            }
        }

        @OnClick(R.id.edit_cover)
        protected void onEditCoverClick() {
            if (eventListener != null) {
                eventListener.onEditCoverClick();
            }
        }

    }

    /**
     * Implemented by the screen; this adapter calls it for header photo taps and to switch the
     * save button after each limited-field edit.
     */
    public interface IEventListener {
        void onEditNickClick(int position, String nick);

        void onEditCurrencyClick(int position);

        void onEditEmailClick(int position, String email, boolean canBeSet);

        void onEditCityClick(int position);

        void onEditDataClick(int position, String birthday);

        void onEditAvatarClick();

        void onEditCoverClick();

        void disableSaveButton();

        void enableSaveButton();
    }
}
