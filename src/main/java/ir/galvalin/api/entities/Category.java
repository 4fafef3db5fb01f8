/*
 * Holds one category that Gson maps from JSON, identified by category_id and compared and hashed
 * by that id alone. Its media is resolved by fillMedia, which looks the raw media_id up in a list
 * the caller passes. Its company count is kept in a nested Counters object.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements IBaseAdapterItem, Serializable {
	@SerializedName("category_id")
	private final String categoryId;
	@SerializedName("media_id")
	private String mediaId;
	private String uri;
	private String name;
	private Media media;
	private Counters counters;
	
	public Category(String categoryId) {
		this.categoryId = categoryId;
	}
	
	public String getCategoryId() {
		return categoryId;
	}
	
	public String getMediaId() {
		// Returns the raw value, which can be null, unlike the Bike getters that default to "".
		return mediaId;
	}
	
	public String getUri() {
		return uri;
	}
	
	public String getName() {
		return name;
	}
	
	public Counters getCounters() {
		return counters;
	}
	
	public Media getMedia() {
		return media;
	}
	
	public void setMedia(Media media) {
		this.media = media;
	}
	
	public void fillMedia(ArrayList<Media> medias) {
		// Media stays null until this runs; it stores whatever the lookup returns for getMediaId.
		setMedia(APIUtils.getMediaById(medias, getMediaId()));
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		Category category = (Category) o;
		
		// categoryId must be non-null, since equals and hashCode call methods on it.
		return categoryId.equals(category.categoryId);
	}
	
	@Override
	public int hashCode() {
		return categoryId.hashCode();
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.VIEW_ITEM;
	}

	public class Counters implements Serializable {
		private int company;
		
		public int getCompany() {
			return company;
		}
	}
}
