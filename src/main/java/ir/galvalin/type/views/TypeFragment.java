/*
 * Screen for one bike type, shown as a bottom-tab item. The presenter loads a TypeResponse, and
 * showData turns it into a flat list of header items followed by topics in a fresh TypeAdapter.
 * The type uri comes from the factory or the fragment arguments. The type name is known only after
 * data arrives, and the theme dialog exists only when themes are present. Navigation methods
 * called by the presenter open topic creation, theme-filtered topics or the full models list,
 * passing the uri and name along.
 */
package ir.galvalin.type.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Type;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityFragment;
import ir.galvalin.bike.views.ChooseThemeAdapter;
import ir.galvalin.bike.views.ChooseThemeDialog;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.views.EntityTapeFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.models.views.TypeModelsFragment;
import ir.galvalin.topic.create.user.views.IUserTopicView;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.type.models.TypeModel;
import ir.galvalin.type.models.TypeResponse;
import ir.galvalin.type.presenters.ITypePresenter;
import ir.galvalin.type.presenters.TypePresenter;
import ir.galvalin.ui.custom.recyclerview.entities.AvatarAndCover;
import ir.galvalin.ui.custom.recyclerview.entities.Counters;
import ir.galvalin.ui.custom.recyclerview.entities.Description;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;

public final class TypeFragment extends BikeAttributeEntityFragment<TypeResponse, ITypePresenter> implements IBaseBottomTabItem, ITypeView  {

    @BindView(R.id.toolbar) View toolbar;
    @BindString(R.string.type) String type;
    @BindString(R.string.type_themes) String typeThemes;
    @BindString(R.string.type_models) String typeModels;

    /**
     * Built in addHeaderItems only when the response has themes; otherwise it keeps its previous
     * value, which is null on a fresh fragment.
     */
    private ChooseThemeDialog chooseThemeDialog;
    private TypeAdapter adapter;
    private String typeUri;
    /**
     * Set from the loaded type, so it stays null until showData runs.
     */
    private String typeName;

    /**
     * The uri is kept in this field and in the fragment arguments, so it survives recreation.
     */
    public static TypeFragment getInstance(String uri){
        TypeFragment fragment = new TypeFragment();
        fragment.typeUri = uri;
        Bundle args = new Bundle();
        args.putString("type_uri", uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the uri is already set while the base onCreate runs. A
        // recreated fragment loses the field set by getInstance and recovers it here.
        if (getArguments() != null)
            typeUri = getArguments().getString("type_uri");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_type;
    }

    @Override
    protected String getTitle() {
        return type;
    }

    @Override
    public void showData(TypeResponse typeResponse) {
        ArrayList<IBaseAdapterItem> items = new ArrayList<>();
        // The type name is logged as the category of a category_viewed analytics event.
        typeName = typeResponse.getType().getName();
        Bundle param = new Bundle();
        param.putString("bike_category", typeName);
        Application.getFirebaseAnalytics().logEvent("category_viewed", param);

        addHeaderItems(items, typeResponse);
        // The adapter count is the header items plus typeResponse.getCount(). With 7 header items
        // and a count of 40 the adapter is told 47, however many topics were actually added to the
        // list.
        int headerItemsCount = items.size();
        items.addAll(typeResponse.getItems());
        // The presenter serves as the topics, bike and attribute-entity listener at once. Each
        // call replaces any earlier adapter with a new one.
        adapter = new TypeAdapter(items, headerItemsCount + typeResponse.getCount(), getPresenter(), getMode(), getPresenter(), getPresenter());
        list.setAdapter(adapter);
    }

    /**
     * Header order is fixed: cover, counters, buttons and media come first, then description,
     * themes and models sections only when non-empty. The topics title and popular topics follow
     * under their own conditions.
     */
    private void addHeaderItems(ArrayList<IBaseAdapterItem> items, TypeResponse typeResponse) {
        Type type = typeResponse.getType();
        typeName = type.getName();

        items.add(new AvatarAndCover(type.getIcon(), null, type.getBackGround(), new ColorDrawable(coverPlaceholder), type.getName()));
        // Each counter is paired with its own plural resource: topics with discussers, bikers with
        // riders, followers with type followers.
        items.add(new Counters(type.getCounters().getTopic(), R.plurals.pl_discusser, type.getCounters().getBiker(), R.plurals.pl_rider, type.getCounters().getFollower(), R.plurals.pl_type_followers));
        // The buttons item is told whether the type has any theme ids.
        items.add(new BikeAttributeEntityAdapter.Buttons(!type.getThemeIds().isEmpty()));
        items.add(new BaseBikeAdapter.Medias(typeResponse.getPhoto(),typeResponse.getPhotoCount(), typeResponse.getVideo(), typeResponse.getVideoCount(), getPresenter()));

        if (!Utils.isNullOrEmpty(type.getDescription())) {
            items.add(new SectionTitle(description));
            items.add(new Description(type.getDescription()));
        }
        if (!Utils.isNullOrEmpty(typeResponse.getThemes())) {
            items.add(new SectionTitle(typeThemes));
            items.add(new BikeAttributeEntityAdapter.Themes(typeResponse.getThemes()));
            // The dialog uses the presenter as its click listener and is titled with the type
            // name.
            chooseThemeDialog = ChooseThemeDialog.getInstance(new ChooseThemeAdapter(typeResponse.getThemes(), getPresenter()), typeName);
        }
        if (!Utils.isNullOrEmpty(typeResponse.getModels())){
            items.add(new SectionTitle(typeModels));
            items.add(new BikeAttributeEntityAdapter.Models(typeResponse.getModels(), getPresenter(), typeResponse.getModelsCount()));
        }

        // These inherited fields are overwritten with each response's popular topics and topic
        // count.
        popularTopicsFromServer = typeResponse.getPopularTopics();
        topicsCount = typeResponse.getCount();
        // The topics title appears only if this response already holds topics.
        if (typeResponse.getItems().size() > 0) {
            items.add(new SectionTitle(discusses));
        }
        // Popular topics need both a non-empty list and a topic count of at least
        // POPULAR_TOPICS_MIN_SIZE.
        if (topicsCount >= POPULAR_TOPICS_MIN_SIZE && !popularTopicsFromServer.isEmpty()) {
            items.add(new BikeAttributeEntityAdapter.PopularTopics(typeResponse.getPopularTopics(), getPresenter(), typeResponse.getPopularTopics().size()));
        }
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @Override
    public ITypePresenter createPresenter() {
        // Both page sizes given to the presenter are Const.DEFAULT_COUNT.
        return new TypePresenter(this, new TypeModel(), Const.DEFAULT_COUNT, Const.DEFAULT_COUNT);
    }

    @Override
    public TypeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showAllThemesDialog() {
        getBaseActivity().showDialog(chooseThemeDialog);
    }

    @Override
    public ChooseThemeDialog getChooseThemeDialog() {
        return chooseThemeDialog;
    }

    @Override
    public String getObjectUri() {
        return typeUri;
    }

    @Override
    protected String getObjectName() {
        return typeName;
    }

    @Override
    public void goToCreateTopic() {
        // Opens topic creation in create mode for the saved user, prefilled with this type. The
        // request code is sent as an extra and also used for the result.
        Intent intent = new Intent(getActivity(), UserTopicActivity.class);
        intent.putExtra("IS_EDIT_MODE", false);
        intent.putExtra("URI_OWNER", Preferences.loadUserUri());
        intent.putExtra("TYPE_URI", getObjectUri());
        intent.putExtra("TYPE_NAME", getObjectName());
        intent.putExtra("REQUEST_CODE", IUserTopicView.TOPIC_ABOUT_TYPE_REQUEST_CODE);
        intent.putExtra("extra_referer", "category");
        startActivityForResult(intent, IUserTopicView.TOPIC_ABOUT_TYPE_REQUEST_CODE);
    }

    @Override
    public void goToTopics(String themeId) {
        Filter filter = new Filter();
        // Filter entries join id and name with a semicolon; for example, id 12 and name Road give
        // 12;Road.
        String typeForItem = StringUtils.getIdFromUri(typeUri) + ";" + typeName;
        ArrayList<String> types = new ArrayList<>();
        types.add(typeForItem);
        filter.setTypesFilters(types);
        // The theme's popular topics, limited to this type, open as a new bottom-tab item.
        getMainActivity().addBottomItem(EntityTapeFragment.getInstance(themeId, "popular", filter));
    }

    @Override
    public void goToAllModels() {
        getMainActivity().addBottomItem(TypeModelsFragment.getInstance(typeUri, typeName));
    }
}
