/*
 * Extends the shared entity adapter with three rows specific to a model: a main info card with a
 * cover, a type and vendor line with tappable links, and a block of specification items.
 * onCreateViewHolder and onBindViewHolder handle these view types and pass every other type to the
 * superclass. The AdditionalInfo and Specifications classes carry the data for the two custom
 * rows, and their view holders report taps to the IEventListener given to the constructor.
 */
package ir.galvalin.model.views;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Specification;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.app.Application;
import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.specifications.views.Item;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.TextAndCover;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.TextAndCoverViewHolder;
import ir.galvalin.ui.custom.spannable.ClickSpanTouchableLink;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;

public class ModelAdapter extends BikeAttributeEntityAdapter {

	/**
	 * Receives taps on the type and vendor links and on the all-specifications button; the button
	 * handler checks it for null.
	 */
	private final IEventListener eventListener;

	public static final int MAX_VIEWED_SPECIFICATIONS_COUNT = 4;

	public ModelAdapter(ArrayList<IBaseAdapterItem> items,
			int itemCount,
			TopicsAdapter.IEventListener topicsEventListener,
			IBaseActivity.Mode mode,
			BaseBikeAdapter.IEventListener bikeEventListener,
			BikeAttributeEntityAdapter.IEventListener bikeAttributeEventListener,
			IEventListener modelEventListener) {
		super(items, itemCount, topicsEventListener, mode, bikeEventListener, bikeAttributeEventListener);
		eventListener = modelEventListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each model row type gets its own layout, and any other view type goes to the superclass.
		switch (viewType) {
			case TEXT_AND_COVER_ITEM:
				View mainInfo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_main_info, parent, false);
				return new TextAndCoverViewHolder(mainInfo);
			case MODEL_ADDITIONAL_INFO_ITEM:
				View additionalInfo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_additional_info, parent, false);
				return new AdditionalInfoViewHolder(additionalInfo);
			case MODEL_SPECIFICATIONS_ITEM:
				View specifications = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_specifications, parent, false);
				return new SpecificationsViewHolder(specifications);
			default:
				return super.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Dispatch depends on the holder's class rather than on the view type, so the item at
		// position must be the matching entity class or the cast throws.
		if (holder instanceof TextAndCoverViewHolder) {
			Binder.bindTextAndCover((TextAndCover) getItems().get(position), (TextAndCoverViewHolder) holder);
		} else if (holder instanceof AdditionalInfoViewHolder) {
			AdditionalInfoViewHolder viewHolder = (AdditionalInfoViewHolder) holder;
			AdditionalInfo additionalInfo = (AdditionalInfo) getItems().get(position);
			viewHolder.type.setText(viewHolder.getTypeText(eventListener, additionalInfo.types));
			viewHolder.vendor.setText(viewHolder.getVendorText(eventListener, additionalInfo.vendor));
		} else if (holder instanceof SpecificationsViewHolder) {
			SpecificationsViewHolder viewHolder = (SpecificationsViewHolder) holder;
			Specifications specifications = (Specifications) getItems().get(position);

			// Holders are recycled, so the old rows are removed first; otherwise specifications
			// from an earlier bind would stay in the list.
			viewHolder.list.removeAllViews();

			for (int i = 0; i < specifications.items.size(); i++) {
				viewHolder.list.addView(new Item(Application.getContext(), specifications.items.get(i)));
			}
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	public class AdditionalInfoViewHolder extends BaseSpannableViewHolder {
		@BindView(R.id.type)
		protected TextView type;
		@BindView(R.id.vendor)
		protected TextView vendor;

		public AdditionalInfoViewHolder(View view) {
			super(view);

			// LinkTouchMovementMethod lets the clickable spans set by getTypeText and
			// getVendorText receive touches.
			type.setMovementMethod(new LinkTouchMovementMethod());
			vendor.setMovementMethod(new LinkTouchMovementMethod());
		}

		/**
		 * Takes the vendor name to be the tail of the formatted string. If model_vendor yields
		 * "Vendor: Acme", the start is 12 - 4 = 8, and the link covers "Acme".
		 */
		public Spannable getVendorText(UriClickListener uriClickListener, Vendor vendorItem) {
			String vendorName = vendorItem.getName();
			String formattedVendorString = Application.getContext().getString(R.string.model_vendor, vendorName);
			int vendorNameStart = formattedVendorString.length() - vendorName.length();

			Spannable spannable = Spannable.Factory.getInstance().newSpannable(formattedVendorString);
			setSpan(spannable, new ClickSpanTouchableLink(vendorItem.getUri(), uriClickListener), vendorNameStart, formattedVendorString.length());

			return spannable;
		}

		/**
		 * Joins the type names with a comma and a space, places them in the model_type template,
		 * turns each name into a link, then makes the list bold and black.
		 */
		public Spannable getTypeText(UriClickListener uriClickListener, ArrayList<Type> types) {
			ArrayList<String> names = new ArrayList<>();

			for (int i = 0; i < types.size(); i++) {
				names.add(types.get(i).getName());
			}

			String joinedNames = StringUtils.joinStringsByDelimiter(names, ", ");
			String formattedTypeString = Application.getContext().getString(R.string.model_type, joinedNames);
			Spannable spannable = Spannable.Factory.getInstance().newSpannable(formattedTypeString);
			int startQuote = 0;
			// The search starts where the joined list begins, so a name that also appears earlier
			// in the template text is not matched there.
			int searchFrom = formattedTypeString.indexOf(joinedNames);
			for (int i = 0; i < types.size(); i++) {
				// Finds this name inside the joined list, after the end of the previous name.
				int startSpan = formattedTypeString.indexOf(types.get(i).getName(), searchFrom);
				// startQuote marks where the first name starts, which is where bold and colour
				// begin; with no types it stays 0 and the whole string is styled.
				if (i == 0) {
					startQuote = startSpan;
				}
				int endSpan = startSpan + types.get(i).getName().length();
				// Continuing after the previous name means a repeated substring is not linked
				// twice. For "Type: Road, Gravel" the list starts at 6, Road spans 6 to 10, and
				// the search for Gravel starts at 10 and finds it at 12 to 18.
				searchFrom = endSpan;

				setSpan(spannable, new ClickSpanTouchableLink(types.get(i).getUri(), uriClickListener), startSpan, endSpan);
			}
			// Bold and colour run to the end of the string, so they also cover any template text
			// after the list.
			setSpan(spannable, new StyleSpan(Typeface.BOLD), startQuote, formattedTypeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			setSpan(spannable, new ForegroundColorSpan(Application.getContext().getResources().getColor(R.color.black_text)),
					startQuote, formattedTypeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			return spannable;
		}
	}

	/**
	 * Row data for the type and vendor line; onBindViewHolder reads its private fields directly
	 * from the enclosing adapter.
	 */
	public static class AdditionalInfo implements IBaseAdapterItem {
		private final Vendor vendor;
		private final ArrayList<Type> types;

		public AdditionalInfo(Vendor vendor, ArrayList<Type> types) {
			this.vendor = vendor;
			this.types = types;
		}

		@Override
		public int getViewType() {
			return MODEL_ADDITIONAL_INFO_ITEM;
		}
	}

	/**
	 * Row data for the specifications block; each item becomes one Item view in the list.
	 */
	public static class Specifications implements IBaseAdapterItem {

		private final ArrayList<Specification.Item> items;

		public Specifications(ArrayList<Specification.Item> specifications) {
			items = specifications;
		}

		@Override
		public int getViewType() {
			return MODEL_SPECIFICATIONS_ITEM;
		}
	}

	public class SpecificationsViewHolder extends BaseSpannableViewHolder {
		@BindView(R.id.list)
		protected LinearLayout list;

		/**
		 * Bound to the all-specifications button; the null check allows an adapter built without a
		 * model listener.
		 */
		@OnClick(R.id.all_specifications)
		protected void onAllSpecificationsClick() {
			if (eventListener != null) {
				eventListener.onAllSpecificationsClick();
			}
		}

		public SpecificationsViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * Adds the specifications click to the shared entity listener and to UriClickListener, which
	 * receives the taps on type and vendor links.
	 */
	public interface IEventListener extends BikeAttributeEntityAdapter.IEventListener, UriClickListener {
		void onAllSpecificationsClick();
	}
}
