/*
 * Base fragment for a bike-attribute screen that shows a popular-topics block inside its topic
 * list, adds model pages with a progress row, and opens subscription. Two fields carry state
 * between calls: topicsCount tracks how many topics the list holds, and popularTopicsFromServer
 * holds the block's topics. addTopic and deleteTopic change that count and then insert or remove
 * the block against POPULAR_TOPICS_MIN_SIZE. popularTopicsFromServer must be set before addTopic
 * or removePopularTopic run, because both use it. Every adapter lookup goes through getAdapter(),
 * and getBikeAdapter and getTopicsAdapter resolve to that same adapter.
 */
package ir.galvalin.bike.base.views;

import android.content.Intent;

import butterknife.BindString;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Const;
import ir.galvalin.bike.base.models.BikeAttributeEntityResponse;
import ir.galvalin.bike.base.presenters.IBikeAttributeEntityPresenter;
import ir.galvalin.bike.subscribe.views.ISubscribeView;
import ir.galvalin.bike.subscribe.views.SubscribeActivity;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.ArrayList;

public abstract class BikeAttributeEntityFragment<ResponseClass extends BikeAttributeEntityResponse, PresenterClass extends IBikeAttributeEntityPresenter>
		extends BaseBikeFragment<ResponseClass, PresenterClass> implements IBaseBottomTabItem, IBikeAttributeEntityView<ResponseClass> {

	@BindString(R.string.discusses)
	protected String discusses;
	@BindString(R.string.sale_bikes)
	protected String saleBikes;

	@OnClick(R.id.search)
	protected void onSearchClick() {
		// The click only forwards to the presenter, which decides what search opens.
		getPresenter().onSearchClick();
	}

	/**
	 * Kept separate from the adapter's own items so the block can be rebuilt from it when the
	 * count reaches the threshold again.
	 */
	protected ArrayList<Topic> popularTopicsFromServer;
	protected int topicsCount;

	@Override
	public void scrollToTopics() {
		int topicFirstPosition = getAdapter().getFirstTopicPosition();
		// A check of greater than zero skips both position 0 and the negative WRONG_POSITION used
		// when no topics are listed.
		if (topicFirstPosition > 0)
			list.smoothScrollToPosition(topicFirstPosition);
	}

	@Override
	public void showModelsWaitItem() {
		getAdapter().getModelsAdapter().addProgressBarItem();
	}

	@Override
	public void hideModelsWaitItem() {
		getAdapter().getModelsAdapter().removeProgressBarItem();
	}

	@Override
	public void showMoreModelsData(ArrayList<Model> items) {
		// Copies the list because an ArrayList<Model> cannot be passed where a list of
		// IBaseAdapterItem is expected, even though each Model fits that type.
		ArrayList<IBaseAdapterItem> itemsCopy = new ArrayList<>(items);
		getAdapter().getModelsAdapter().addItemsAndNotify(itemsCopy);
	}

	@Override
	public void goToSubscription() {
		Intent intent = new Intent(getActivity(), SubscribeActivity.class);
		intent.putExtra("SUBSCRIBE_OBJECT_URI", getObjectUri());
		startActivityForResult(intent, ISubscribeView.SUBSCRIBE_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Sign-in from guest mode only triggers a full reload. Any other result goes to the
		// presenter first and reaches the superclass only when the presenter returns false.
		if (requestCode == 170 && resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK)
			getPresenter().getData();
		else if (!getPresenter().onSubscribeResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void deleteTopic(Topic topic, int position) {
		super.deleteTopic(topic, position);
		// For example, deleting at 30 topics leaves 29, which is below the threshold of 30, so
		// removePopularTopic also drops the whole block.
		topicsCount--;
		removePopularTopic(topic);
	}

	@Override
	public void addTopic(Topic topic) {
		super.addTopic(topic);
		// For example, going from 29 to 30 topics while the block is absent and server topics
		// exist inserts the block.
		topicsCount++;
		// -10 marks that the popular topics block is not in the list yet
		if (topicsCount >= POPULAR_TOPICS_MIN_SIZE &&
				getAdapter().getPopularTopicsPosition() == Const.WRONG_POSITION &&
				!popularTopicsFromServer.isEmpty()) {
			addPopularTopics();
		}
	}

	private void removePopularTopic(Topic topicToRemove) {
		String topicId = topicToRemove.getTopicId();
		BikeAttributeEntityAdapter.PopularTopics popularTopics =
				getAdapter().getPopularTopics();

		if (popularTopics == null)
			return;

		// Matches by Topic equality against a Topic built from the id alone, so the deleted object
		// need not be the same instance as the listed one.
		int index = popularTopics.getItems().indexOf(new Topic(topicId));
		PopularTopicsAdapter popularTopicsAdapter = popularTopics.getAdapter();
		if (index > -1) {
			popularTopicsAdapter.getItems().remove(index);
			popularTopicsAdapter.notifyItemRemoved(index);
			popularTopicsFromServer.remove(topicToRemove);
		}

		// This runs even when the deleted topic was not in the block, so falling below the
		// threshold always removes the block's row.
		if (topicsCount < POPULAR_TOPICS_MIN_SIZE) {
			getAdapter().removeByPosition(getAdapter().getPopularTopicsPosition());
		}
	}

	private void addPopularTopics() {
		int position = getAdapter().getFirstTopicPosition();
		// -10 means there are no topics in the list
		if (position == Const.WRONG_POSITION)
			return;

		// The block goes in just before the first topic, and the server list's size is passed as
		// its item count.
		getAdapter().getItems().add(position, new BikeAttributeEntityAdapter.PopularTopics(popularTopicsFromServer, getPresenter(), popularTopicsFromServer.size()));
		getAdapter().notifyItemInserted(position);
	}

	@Override
	protected void incrementTopicsCount() {
		// Only the adapter's counter changes here. The fragment's topicsCount field changes only
		// in addTopic and deleteTopic.
		getAdapter().incrementTopicsCount();
	}

	@Override
	protected void decrementTopicsCount() {
		getAdapter().decrementTopicsCount();
	}

	@Override
	protected String getTopicsSectionTitle() {
		return discusses;
	}

	@Override
	public void goToAllBikes() {

	}

	public TopicsAdapter getTopicsAdapter() {
		return IBikeAttributeEntityViewDefaults.defaultGetTopicsAdapter(this);
	}

	@Override
	public BaseBikeAdapter getBikeAdapter() {
		return IBikeAttributeEntityViewDefaults.defaultGetBikeAdapter(this);
	}

}
