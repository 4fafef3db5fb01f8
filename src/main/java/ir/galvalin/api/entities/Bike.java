/*
 * Holds one bike record that Gson builds from JSON, where the @SerializedName fields take the API
 * keys. The raw id fields (vendor, model, type, owner, image, sell region) are resolved into
 * linked objects by the fill methods. Each fill method looks its id up in a list the caller
 * supplies and stores the match. Equality and hashing use bikeId alone. Display names are built
 * from the resolved vendor and model, and every bike reports the same list view type.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;

import java.io.Serializable;
import java.util.List;

public class Bike implements IBaseTopicTitleItem, Serializable {
	/**
	 * The sale field is compared to this value case-insensitively in isForSale.
	 */
	private static final String FOR_SALE_STATUS = "sell";
	@SerializedName("bike_id")
	private final String bikeId;
	@SerializedName("vendor_id")
	private String vendorId;
	private Vendor vendor;
	@SerializedName("type_id")
	private String typeId;
	private Type type;
	@SerializedName("model_id")
	private String modelId;
	private Model model;
	/**
	 * This is filled only by fillGeneralModel, and only when the resolved model is a modification.
	 */
	private Model generalModel;
	@SerializedName("date_add")
	private String dateAdd;
	private String uri;
	@SerializedName("user_id")
	private String ownerId;
	private User owner;
	private String description;
	@SerializedName("year_from")
	private int yearFrom;
	@SerializedName("year_to")
	private int yearTo;
	@SerializedName("pic_id")
	private String imageId;
	private Media image;
	@SerializedName("themes_id")
	private List<Integer> themesId;
	private String sale;
	private long price;
	private String currency;
	@SerializedName("sell_geo_id")
	private String sellRegionId;
	private Geo sellRegion;
	@SerializedName("sell_topic_id")
	private String sellTopicId;
	private Topic sellTopic;
	@SerializedName("seller_price")
	private int sellerPrice;
	@SerializedName("seller_currency")
	private String sellerCurrency;
	private Counters counters;
	private Flags flags;
	
	private boolean isChecked;
	
	public String getBikeId() {
		return bikeId;
	}
	
	/**
	 * The id getters return "" in place of null, so the fill methods always pass a non-null id to
	 * the lookups.
	 */
	public String getOwnerId() {
		return ownerId == null ? "" : ownerId;
	}
	
	public void setOwner(User owner) {
		this.owner = owner;
	}
	
	public User getOwner() {
		// Returns a new empty User when no owner is set, which lets getOwnerCityName chain calls
		// without a null check.
		return owner == null ? new User() : owner;
	}
	
	public String getVendorId() {
		return vendorId == null ? "" : vendorId;
	}
	
	public String getTypeId() {
		return typeId == null ? "" : typeId;
	}
	
	public void setType(Type type) {
		this.type = type;
	}
	
	public Type getType() {
		return type;
	}
	
	public String getModelId() {
		return modelId == null ? "" : modelId;
	}
	
	public String getImageId() {
		return imageId == null ? "" : imageId;
	}
	
	@Override
	public String getSearchName() {
		// Only the model is used here, not the vendor. The result starts with a space before the
		// model text and is "" when model is null.
		StringBuilder name = new StringBuilder();
		if (model != null) {
			name.append(" ");
			name.append(model.getNameWithYear());
		}
		return name.toString();
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	
	public void setChecked(boolean checked) {
		this.isChecked = checked;
	}
	
	public String getDateAdd() {
		return dateAdd;
	}
	
	public int getYearFrom() {
		return yearFrom;
	}
	
	public int getYearTo() {
		return yearTo;
	}
	
	@Override
	public String getUri() {
		return uri;
	}
	
	public String getDescription() {
		return description == null ? "" : description;
	}
	
	public List<Integer> getThemesId() {
		return themesId;
	}
	
	public Counters getCounters() {
		return counters;
	}
	
	public Flags getFlags() {
		return flags;
	}
	
	public void setVendor(Vendor vendor) {
		this.vendor = vendor;
	}
	
	public void setModel(Model model) {
		this.model = model;
	}
	
	public void setGeneralModel(Model generalModel) {
		this.generalModel = generalModel;
	}
	
	public void setImage(Media image) {
		this.image = image;
	}
	
	public Vendor getVendor() {
		return vendor;
	}
	
	public Model getModel() {
		return model;
	}
	
	public Model getGeneralModel() {
		return generalModel;
	}
	
	public Media getImage() {
		return image;
	}
	
	public boolean isForSale() {
		// Null means not for sale; "SELL" or "sell" give true, and any other value gives false.
		if (sale == null) return false;
		return sale.equalsIgnoreCase(FOR_SALE_STATUS);
	}
	
	public long getPrice() {
		return price;
	}
	
	public Currency.Type getCurrency() {
		// The raw currency code is converted through Currency.getTypeById on every call.
		return Currency.getTypeById(currency);
	}
	
	public String getSellRegionId() {
		return sellRegionId;
	}
	
	public String getSellTopicId() {
		return sellTopicId;
	}
	
	public int getSellerPrice() {
		return sellerPrice;
	}
	
	public Currency.Type getSellerCurrency() {
		return Currency.getTypeById(sellerCurrency);
	}
	
	public Bike(String bikeId) {
		this.bikeId = bikeId;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		Bike bike = (Bike) o;
		
		// Two bikes with the same bikeId are equal even if every other field differs.
		return bikeId.equals(bike.bikeId);
	}
	
	@Override
	public int hashCode() {
		return bikeId.hashCode();
	}
	
	public String getName() {
		// Builds the vendor's search name, then a space and the model name with year. With only a
		// model, the result starts with a space; with neither, it is "".
		StringBuilder name = new StringBuilder();
		if (vendor != null) {
			name.append(vendor.getSearchName());
		}
		if (model != null) {
			name.append(" ");
			name.append(model.getNameWithYear());
		}
		return name.toString();
	}
	
	public void fillMedia(List<Media> medias) {
		// The fill methods read the id fields set from JSON, so they only do anything useful after
		// deserialization.
		setImage(APIUtils.getMediaById(medias, getImageId()));
	}
	
	public void fillVendor(List<Vendor> vendors) {
		setVendor(APIUtils.getVendorById(vendors, getVendorId()));
	}
	
	public void fillModel(List<Model> models) {
		setModel(APIUtils.getModelById(models, getModelId()));
	}
	
	public void fillGeneralModel(List<Model> models) {
		// Must run after fillModel. It returns without changing anything while model is unresolved
		// or not a modification, and then looks up the model's general model id in the same kind
		// of list.
		if (model == null || !model.isModification()) return;
		setGeneralModel(APIUtils.getModelById(models, model.getGeneralModelId()));
	}
	
	public void fillType(List<Type> types) {
		// Assigns the field directly instead of calling setType; the effect is the same.
		type = APIUtils.getTypeById(types, getTypeId());
	}
	
	public void fillOwner(List<User> users) {
		owner = APIUtils.getUserById(users, getOwnerId());
	}
	
	public void fillSellRegion(List<Geo> geoList) {
		sellRegion = APIUtils.getGeoById(geoList, getSellRegionId());
	}
	
	public class Flags implements Serializable {
		@SerializedName("is_liked")
		private String isLikedString;
		
		public boolean isLiked() {
			// "y" in any case means liked; null or any other value means not liked.
			return isLikedString != null && isLikedString.equalsIgnoreCase("y");
		}
		
		public void setIsLiked(boolean isLiked) {
			// Writes the same "y"/"n" encoding that isLiked reads, so a local toggle reads back at
			// once.
			isLikedString = isLiked ? "y" : "n";
		}
	}
	
	public class Counters implements Serializable {
		private int follower;
		private int topic;
		private int like;
		private int comment;
		
		@SerializedName("comment_user")
		private int commentUserCount;
		
		public int getFollower() {
			return follower;
		}
		
		public int getTopic() {
			return topic;
		}
		
		public int getLike() {
			return like;
		}
		
		/**
		 * Like is the only counter with a setter; the other counts change only through
		 * deserialization.
		 */
		public void setLike(int like) {
			this.like = like;
		}

		public int getComment() {
			return comment;
		}

		public int getCommentUserCount() {
			return commentUserCount;
		}

	}

	public String getOwnerCityName() {
		// Goes through getOwner, so a missing owner gives an empty User rather than a null, and a
		// missing city gives "".
		Geo city = getOwner().getCity();
		if (city == null) return "";
		return city.getName();
	}

	public Topic getSellTopic() {
		return sellTopic;
	}

	public void setSellTopic(Topic sellTopic) {
		this.sellTopic = sellTopic;
	}

	@Override
	public int getViewType() {
		// Every bike uses the adapter's plain item view type.
		return DefaultRecyclerViewAdapter.VIEW_ITEM;
	}
}
