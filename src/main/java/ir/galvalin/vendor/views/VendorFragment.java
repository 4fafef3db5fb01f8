/*
 * Fragment showing one vendor's page: it is created with a vendor URI, builds a VendorPresenter
 * over a VendorModel, and when data arrives assembles header rows and topics into a VendorAdapter.
 * Its navigation methods open the models list, the history text, topic creation and a topic tape
 * filtered to this vendor, all keyed by the stored URI and the name captured in showData. The
 * adapter, vendor name and theme dialog are null until showData has run.
 */
package ir.galvalin.vendor.views;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityFragment;
import ir.galvalin.bike.views.ChooseThemeAdapter;
import ir.galvalin.bike.views.ChooseThemeDialog;
import ir.galvalin.bike.views.DescriptionFragment;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.views.EntityTapeFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.models.views.VendorModelsFragment;
import ir.galvalin.topic.create.user.views.IUserTopicView;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.Counters;
import ir.galvalin.ui.custom.recyclerview.entities.Description;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.vendor.models.VendorModel;
import ir.galvalin.vendor.models.VendorResponse;
import ir.galvalin.vendor.presenters.IVendorPresenter;
import ir.galvalin.vendor.presenters.VendorPresenter;

import java.util.ArrayList;

public final class VendorFragment extends BikeAttributeEntityFragment<VendorResponse, IVendorPresenter> implements IBaseBottomTabItem, IVendorView
{
	@BindView(R.id.toolbar)
	View toolbar;
	@BindString(R.string.vendor)
	String vendor;
	@BindString(R.string.vendor_themes)
	String vendorThemes;
	@BindString(R.string.vendor_models)
	String vendorModels;
	@BindString(R.string.history)
	String history;

	private String vendorUri;
	private VendorAdapter adapter;
	private String vendorName;
	private ChooseThemeDialog chooseThemeDialog;

	@Override
	protected View getInsetShiftedView()
	{
		return toolbar;
	}

	@Override
	public BikeAttributeEntityAdapter getAdapter()
	{
		return getVendorAdapter();
	}

	/**
	 * Same object that getAdapter returns; null until showData runs.
	 */
	public TopicsAdapter getTopicsAdapter()
	{
		return getVendorAdapter();
	}

	public static VendorFragment getInstance(String vendorUri)
	{
		final VendorFragment fragment = new VendorFragment();
		// The URI is kept in this field and in the arguments. It feeds getObjectUri, the models
		// screen, topic creation and the topic filter.
		fragment.vendorUri = vendorUri;
		final Bundle args = new Bundle();
		// The key must match the one read in onCreate.
		args.putString("vendor_uri", vendorUri);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Arguments outlive fragment recreation, which uses the no-argument constructor and so
		// loses the field set in getInstance; reading them before super.onCreate sets the URI
		// before the base class's creation runs.
		if (getArguments() != null)
			vendorUri = getArguments().getString("vendor_uri");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getTitle()
	{
		return vendor;
	}

	@Override
	public void showData(VendorResponse data)
	{
		final ArrayList<IBaseAdapterItem> customItems = new ArrayList<>();
		// Expects the vendor that VendorModel attaches when its request returns at least one
		// vendor, with a country filled in.
		final Vendor vendor = data.getVendor();

		vendorName = vendor.getName();

		final Bundle bundle = new Bundle();
		// is_authorized is the text "true" only in MAIN mode, otherwise "false".
		bundle.putString("is_authorized", String.valueOf(getMode().equals(IBaseActivity.Mode.MAIN)));
		bundle.putString("brand", vendorName);
		Application.getFirebaseAnalytics().logEvent("brand_viewed", bundle);

		// Header rows go in a fixed order: main info, counters, buttons, media, then the optional
		// history, themes, models, discussion title and popular topics sections.
		customItems.add(new VendorAdapter.MainInfo(vendor.getLogo(), null, vendor.getCover(), new ColorDrawable(coverPlaceholder), vendor.getName(), vendor.getCountry().getName()));
		customItems.add(new Counters(vendor.getCounters().getTopic(), R.plurals.pl_discusser, vendor.getCounters().getBiker(), R.plurals.pl_rider, vendor.getCounters().getFollower(), R.plurals.pl_type_followers));
		// Buttons receives whether the vendor has any theme IDs.
		customItems.add(new BikeAttributeEntityAdapter.Buttons(!vendor.getThemeIds().isEmpty()));
		customItems.add(new BaseBikeAdapter.Medias(data.getPhoto(), data.getPhotoCount(), data.getVideo(), data.getVideoCount(), getPresenter()));

		if ((vendor.getHistory() != null) && !vendor.getHistory().isEmpty())
		{
			customItems.add(new SectionTitle(history));
			customItems.add(new Description(vendor.getHistory()));
		}

		if ((data.getThemes() != null) && !data.getThemes().isEmpty())
		{
			customItems.add(new SectionTitle(vendorThemes));
			customItems.add(new BikeAttributeEntityAdapter.Themes(data.getThemes()));
			// The theme dialog only exists when themes were returned.
			chooseThemeDialog = ChooseThemeDialog.getInstance(new ChooseThemeAdapter(data.getThemes(), getPresenter()), vendorName);
		}

		if ((data.getModels() != null) && !data.getModels().isEmpty())
		{
			customItems.add(new SectionTitle(vendorModels));
			customItems.add(new BikeAttributeEntityAdapter.Models(data.getModels(), getPresenter(), data.getModelsCount()));
		}

		popularTopicsFromServer = data.getPopularTopics();
		topicsCount = data.getCount();

		if (data.getItems().size() > 0)
		{
			customItems.add(new SectionTitle(discusses));
		}

		// Popular topics appear only with at least POPULAR_TOPICS_MIN_SIZE topics in total and a
		// non-empty popular list.
		if ((topicsCount >= POPULAR_TOPICS_MIN_SIZE) && !popularTopicsFromServer.isEmpty())
			customItems.add(new BikeAttributeEntityAdapter.PopularTopics(data.getPopularTopics(), getPresenter(), data.getPopularTopics().size()));

		// Header count is taken before topics are appended so the adapter total covers header rows
		// plus all topics; e.g. 4 fixed rows, a 2-row history section and the discussion title
		// give 7, and with getCount 25 and no popular row the count passed is 32.
		int headerItemsCount = customItems.size();
		customItems.addAll(data.getItems());

		// The presenter is passed as all three listeners, which IVendorPresenter makes possible.
		adapter = new VendorAdapter(customItems, data.getCount() + headerItemsCount, getPresenter(), getMode(), getPresenter(), getPresenter());

		list.setAdapter(adapter);
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.fragment_type;
	}

	@Override
	public IVendorPresenter createPresenter()
	{
		return new VendorPresenter(this, new VendorModel(), Const.DEFAULT_COUNT, Const.DEFAULT_COUNT);
	}

	public VendorAdapter getVendorAdapter()
	{
		return adapter;
	}

	@Override
	public void showAllThemesDialog()
	{
		getBaseActivity().showDialog(chooseThemeDialog);
	}

	@Override
	public ChooseThemeDialog getChooseThemeDialog()
	{
		return chooseThemeDialog;
	}

	@Override
	public void goToAllModels()
	{
		// Uses the vendorName captured in showData.
		getMainActivity().addBottomItem(VendorModelsFragment.getInstance(vendorUri, vendorName));
	}

	@Override
	public String getObjectUri()
	{
		return vendorUri;
	}

	@Override
	protected String getObjectName()
	{
		return vendorName;
	}

	@Override
	public void goToDescription(String description)
	{
		// Title is the vendor_history string formatted with the vendor name.
		getMainActivity().addBottomItem(DescriptionFragment.getInstance(getString(R.string.vendor_history, vendorName), description));
	}

	@Override
	public void goToCreateTopic()
	{
		final Intent intent = new Intent(getActivity(), UserTopicActivity.class);
		intent.putExtra("IS_EDIT_MODE", false);
		intent.putExtra("URI_OWNER", Preferences.loadUserUri());
		intent.putExtra("VENDOR_URI", getObjectUri());
		intent.putExtra("VENDOR_NAME", getObjectName());
		// The request code goes both in the extras and to startActivityForResult, so the same
		// constant identifies the returned result.
		intent.putExtra("REQUEST_CODE", IUserTopicView.TOPIC_ABOUT_VENDOR_REQUEST_CODE);
		intent.putExtra("extra_referer", "brand");
		startActivityForResult(intent, IUserTopicView.TOPIC_ABOUT_VENDOR_REQUEST_CODE);
	}

	@Override
	public void goToTopics(String themeId)
	{
		final Filter filter = new Filter();
		// Vendor filter entry is the ID and name joined by a semicolon, e.g. ID 42 and name Foo
		// give "42;Foo".
		final String brand = StringUtils.getIdFromUri(vendorUri) + ";" + vendorName;
		final ArrayList<String> brandsList = new ArrayList<>();
		brandsList.add(brand);
		filter.setVendorsFilters(brandsList);
		getMainActivity().addBottomItem(EntityTapeFragment.getInstance(themeId, "popular", filter));
	}
}
