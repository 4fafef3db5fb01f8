/*
 * Shows one model's page. It creates the presenter with a ModelModel, and when data arrives,
 * showData turns the ModelResponse into an ordered list of rows for a ModelAdapter. The model
 * stored by showData is then used for specifications, topic filtering, topic creation and the
 * object name, so those calls depend on data having been shown first. The uri stored by
 * getInstance feeds loading, filters and the screens this fragment opens.
 */
package ir.galvalin.model.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityFragment;
import ir.galvalin.bike.sale.views.ModelSaleBikesFragment;
import ir.galvalin.bike.views.ChooseThemeAdapter;
import ir.galvalin.bike.views.ChooseThemeDialog;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.views.EntityTapeFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.model.models.ModelModel;
import ir.galvalin.model.models.ModelResponse;
import ir.galvalin.model.presenters.IModelPresenter;
import ir.galvalin.model.presenters.ModelPresenter;
import ir.galvalin.models.views.SimilarModelsFragment;
import ir.galvalin.specifications.views.MainSpecificationsFragment;
import ir.galvalin.topic.create.user.views.IUserTopicView;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.Counters;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.entities.TextAndCover;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;

public final class ModelFragment extends BikeAttributeEntityFragment<ModelResponse, IModelPresenter> implements IBaseBottomTabItem, IModelView {

	@BindView(ir.galvalin.R.id.toolbar)
	View toolbar;

	@BindString(R.string.characteristics)
	String characteristics;

	@BindString(R.string.model)
	String modelTitle;

	@BindString(R.string.model_themes)
	String modelThemes;

	@BindString(R.string.similar_models)
	String similarModels;

	/**
	 * Set in showData; it stays null until the first data arrives.
	 */
	private Model model;
	private ModelAdapter adapter;
	/**
	 * Created in showData, and only when the response contains themes.
	 */
	private ChooseThemeDialog chooseThemeDialog;
	/**
	 * Fallback uri, used when the fragment has no arguments.
	 */
	private String modelUri;

	@Override
	protected View getInsetShiftedView() {
		return toolbar;
	}

	/**
	 * Stores the uri on the new instance and in its arguments. The uri is used for loading,
	 * filtering and navigation.
	 */
	public static ModelFragment getInstance(String modelUri) {
		ModelFragment modelFragment = new ModelFragment();
		modelFragment.modelUri = modelUri;
		Bundle args = new Bundle();
		args.putString("model_uri", modelUri);
		modelFragment.setArguments(args);

		return modelFragment;
	}

	@Override
	protected int getLayoutID() {
		return ir.galvalin.R.layout.fragment_model;
	}

	@Override
	protected String getTitle() {
		return modelTitle;
	}

	@Override
	public void showData(ModelResponse response) {
		ArrayList<IBaseAdapterItem> itemsToShow = new ArrayList<>();

		//model
		model = response.getModel();

		Bundle params = new Bundle();
        // Logs a view event that records whether the screen runs in MAIN mode and the model's
        // name.
        params.putString("is_authorized", String.valueOf(getMode().equals(IBaseActivity.Mode.MAIN)));
        params.putString("model", model.getName());
        Application.getFirebaseAnalytics().logEvent("model_viewed", params);

		// The fixed rows come first, in this order: cover, counters, buttons, type and vendor,
		// media, then specifications when there are any.
		itemsToShow.add(new TextAndCover(model.getTitlePhoto(), new ColorDrawable(coverPlaceholder), model.getNameWithVendorName()));
		itemsToShow.add(new Counters(model.getCounters().getTopic(), R.plurals.pl_discusser,
				model.getCounters().getBiker(), R.plurals.pl_rider,
				model.getCounters().getFollower(), ir.galvalin.R.plurals.pl_type_followers));
		// The themes button is enabled only when the model has theme ids.
		itemsToShow.add(new BikeAttributeEntityAdapter.Buttons(!model.getThemeIds().isEmpty()));
		itemsToShow.add(new ModelAdapter.AdditionalInfo(model.getVendor(), model.getTypes()));
		itemsToShow.add(new BaseBikeAdapter.Medias(response.getPhoto(), response.getPhotoCount(), response.getVideo(), response.getVideoCount(), getPresenter()));
		if(!model.getSpecificationsItem().isEmpty()) {
			itemsToShow.add(new SectionTitle(characteristics));
			itemsToShow.add(new ModelAdapter.Specifications(model.getSpecificationsItem()));
		}

		// themes
		if(response.getThemes() != null && !response.getThemes().isEmpty()) {
			itemsToShow.add(new SectionTitle(modelThemes));
			itemsToShow.add(new BikeAttributeEntityAdapter.Themes(response.getThemes()));
			chooseThemeDialog = ChooseThemeDialog.getInstance(new ChooseThemeAdapter(response.getThemes(), getPresenter()), model.getName());
		}

		// models
		if(response.getModels() != null && !response.getModels().isEmpty()) {
			itemsToShow.add(new SectionTitle(similarModels));
			itemsToShow.add(new BikeAttributeEntityAdapter.Models(response.getModels(), getPresenter(), response.getModelsCount()));
		}

		// sales
		if(!Utils.isNullOrEmpty(response.getSaleBikes())) {
			itemsToShow.add(new SectionTitle(saleBikes));
			itemsToShow.add(new BikeAttributeEntityAdapter.SaleBikes(response.getSaleBikes()));
		}

		// The popular topics and the topic count are stored in fields of the shared fragment.
		popularTopicsFromServer = response.getPopularTopics();
		topicsCount = response.getCount();
		// The discussions title is added whenever there are topic items, even when popular topics
		// are not shown.
		if (response.getItems().size() > 0) {
			itemsToShow.add(new SectionTitle(discusses));
		}
		// Popular topics appear only when the total topic count reaches POPULAR_TOPICS_MIN_SIZE
		// and the list is not empty.
		if (topicsCount >= POPULAR_TOPICS_MIN_SIZE && !popularTopicsFromServer.isEmpty()) {
			itemsToShow.add(new BikeAttributeEntityAdapter.PopularTopics(response.getPopularTopics(), getPresenter(), response.getPopularTopics().size()));
		}
		// Counts the rows placed before the topic items.
		int fixedItemsCount = itemsToShow.size();
		itemsToShow.addAll(response.getItems());

		// The adapter's total is the server topic count plus the fixed rows; for example, 8 fixed
		// rows and a count of 45 give 53.
		int itemsCount = response.getCount() + fixedItemsCount;
		// The presenter is passed as every listener, since IModelPresenter extends all of these
		// listener types.
		adapter = new ModelAdapter(itemsToShow, itemsCount, getPresenter(), getMode(),
				getPresenter(), getPresenter(), getPresenter());
		list.setAdapter(adapter);
	}

	@Override
	public IModelPresenter createPresenter() {
		// Both page sizes use the default count.
		return new ModelPresenter(this, new ModelModel(), Const.DEFAULT_COUNT, Const.DEFAULT_COUNT);
	}

	@Override
	public BikeAttributeEntityAdapter getAdapter() {
		return adapter;
	}

	public TopicsAdapter getTopicsAdapter() {
		return getModelAdapter();
	}

	public ModelAdapter getModelAdapter() {
		return adapter;
	}

	@Override
	public void showAllThemesDialog() {
		// Shows the dialog built in showData, which exists only when the loaded response had
		// themes.
		getBaseActivity().showDialog(chooseThemeDialog);
	}

	@Override
	public ChooseThemeDialog getChooseThemeDialog() {
		return chooseThemeDialog;
	}

	@Override
	public void goToAllModels() {
		getMainActivity().addBottomItem(SimilarModelsFragment.getInstance(getObjectUri()));
	}

	@Override
	public String getObjectUri() {
		// Prefers the argument set by getInstance, because fragment arguments are restored on
		// recreation; the field is the fallback.
		return getArguments() != null ? getArguments().getString("model_uri") : modelUri;
	}

	@Override
	protected String getObjectName() {
		return model.getName();
	}

	@Override
	public void goToCreateTopic() {
		// Passes the model, its first type and its vendor as extras so the topic editor can start
		// prefilled; the same request code is used for the result.
		Intent createTopicIntent = new Intent(getActivity(), UserTopicActivity.class);
		createTopicIntent.putExtra("IS_EDIT_MODE", false);
		createTopicIntent.putExtra("URI_OWNER", Preferences.loadUserUri());
		createTopicIntent.putExtra("MODEL_URI", getObjectUri());
		createTopicIntent.putExtra("MODEL_NAME", getObjectName());
		createTopicIntent.putExtra("TYPE_URI", model.getFirstType().getUri());
		createTopicIntent.putExtra("TYPE_NAME", model.getFirstType().getName());
		createTopicIntent.putExtra("VENDOR_URI", model.getVendor().getUri());
		createTopicIntent.putExtra("VENDOR_NAME", model.getVendor().getName());
		createTopicIntent.putExtra("REQUEST_CODE", IUserTopicView.TOPIC_ABOUT_MODEL_REQUEST_CODE);
		createTopicIntent.putExtra("extra_referer", "model");
		startActivityForResult(createTopicIntent, IUserTopicView.TOPIC_ABOUT_MODEL_REQUEST_CODE);
	}

	@Override
	public void goToSpecifications() {
		getMainActivity().addBottomItem(MainSpecificationsFragment.getInstance(model));
	}

	@Override
	public void goToTopics(String themeId) {
		Filter filter = new Filter();
		ArrayList<String> filterModelItem = new ArrayList<>();
		// The filter entry is the id taken from the uri, a semicolon, and the model name.
		filterModelItem.add(StringUtils.getIdFromUri(getObjectUri()) + ";" + model.getName());
		filter.setModelsFilters(filterModelItem);
		// Opens popular topics of the given theme, filtered to this model.
		getMainActivity().addBottomItem(EntityTapeFragment.getInstance(themeId, "popular", filter));
	}

	@Override
	public void goToAllBikes() {
		// Opens the bikes for sale of this model.
		getMainActivity().addBottomItem(ModelSaleBikesFragment.getInstance(getObjectUri()));
	}
}
