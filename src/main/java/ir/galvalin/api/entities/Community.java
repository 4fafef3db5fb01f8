/*
 * Holds one community that Gson maps from JSON and that acts as a list item and as a topic or
 * event author. Its view, join and post policies arrive as string codes, which the policy methods
 * compare against the constants below. The admin check compares author_id with the id from the
 * stored user URI. canCreatePost combines that check with the post policy and the membership
 * status from Flags. Media is resolved by fillMedia from a list the caller supplies, and equality
 * and hashing use communityId alone.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.app.Preferences;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Community implements IBaseAdapterItem, TopicAuthor, EventAuthor, Serializable {
	
	/**
	 * MEMBERS_CAN_CREATE_POST and ONLY_MEMBERS_CAN_VIEW share the same code and are told apart
	 * only by which field they are compared with.
	 */
	private static final String MEMBERS_CAN_CREATE_POST = "members";
	private static final String EVERYBODY_CAN_VIEW = "all";
	private static final String ONLY_MEMBERS_CAN_VIEW = "members";
	private static final String ONLY_ADMIN_CAN_CREATE_POST = "admin";
	private static final String OPEN = "open";
	/**
	 * Within this class, only isOpen compares against one of these codes, and only against OPEN.
	 */
	private static final String CLOSE = "request";
	
	@SerializedName("community_id")
	private String communityId;
	private String uri;
	private String name;
	private String description;
	@SerializedName("media_id")
	private String mediaId;
	private Media media;
	private Counters counters;
	@SerializedName("author_id")
	private String authorId;
	@SerializedName("view")
	private String viewPolitic;
	@SerializedName("connect")
	private String connectPolitic;
	@SerializedName("post")
	private String postCreatePolitic;
	private Flags flags;
	
	public Community(String communityId) {
		this.communityId = communityId;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		Community community = (Community) o;
		
		// communityId must be non-null here; setCommunityId can replace it, which changes the hash
		// of an instance already stored in a hash-based collection.
		return communityId.equals(community.communityId);
	}
	
	@Override
	public int hashCode() {
		return communityId.hashCode();
	}
	
	public String getCommunityId() {
		return communityId;
	}
	
	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}
	
	public String getUri() {
		return uri;
	}
	
	public void setUri(String uri) {
		this.uri = uri;
	}
	
	@Override
	public String getTopicHeaderName() {
		return getName();
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public Media getAvatar() {
		return getMedia();
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getMediaId() {
		return mediaId;
	}
	
	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}
	
	public Media getMedia() {
		return media;
	}
	
	public void setMedia(Media media) {
		this.media = media;
	}
	
	public String getAuthorId() {
		return authorId == null ? "" : authorId;
	}
	
	public String getDescription() {
		return description == null ? "" : description;
	}
	
	public boolean isOpen() {
		// Only "open", in any case, counts as open; null or any other code, such as "request",
		// gives false.
		if (connectPolitic == null) return false;
		return connectPolitic.equalsIgnoreCase(OPEN);
	}
	
	public boolean canEverybodyView() {
		// Null gives false, and any code other than "all" also gives false.
		if (viewPolitic == null) return false;
		return viewPolitic.equalsIgnoreCase(EVERYBODY_CAN_VIEW);
	}
	
	public boolean canMembersCreatePost() {
		if (postCreatePolitic == null) return false;
		return postCreatePolitic.equalsIgnoreCase(MEMBERS_CAN_CREATE_POST);
	}
	
	public Flags getFlags() {
		// When flags is missing, a new Flags is returned but not stored, so a later setStatus on
		// it is lost.
		return flags == null ? new Flags() : flags;
	}
	
	public Counters getCounters() {
		// When counters is missing, a new Counters is returned but not stored, so increments on it
		// are lost.
		return counters == null ? new Counters() : counters;
	}
	
	public void fillMedia(ArrayList<Media> medias) {
		setMedia(APIUtils.getMediaById(medias, getMediaId()));
	}
	
	public boolean isAdmin() {
		return getAuthorId().equals(StringUtils.getIdFromUri(Preferences.loadUserUri()));
	}
	
	public boolean isMember() {
		return getFlags().getStatus().equals(Members.Status.ACTIVE);
	}
	
	public boolean canCreatePost() {
		// && binds tighter than ||, so an admin can always post. Anyone else needs both the
		// "members" post policy and active membership; with the policy "admin", a non-admin gets
		// false.
		return isAdmin() || canMembersCreatePost() && isMember();
	}
	
	public class Counters implements Serializable {
		private int member;
		private int topic;
		
		public int getMember() {
			return member;
		}
		
		public int getTopic() {
			return topic;
		}
		
		public void incrementMembers() {
			// These adjust the local count only, by one per call, with no bounds check.
			member++;
		}
		
		public void decrementMembers() {
			member--;
		}
	}
	
	public class Flags implements Serializable {
		private String status;
		
		public Members.Status getStatus() {
			return Members.getStatus(status);
		}
		
		public void setStatus(String status) {
			this.status = status;
		}
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.VIEW_ITEM;
	}
}
