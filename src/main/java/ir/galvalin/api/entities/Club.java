/*
 * Holds one club that Gson maps from JSON. It acts as a list item and as the author shown on
 * topics and events, using its name and main media. Linked media, logo and region are resolved by
 * the fill methods from lists the caller supplies. The admin check compares author_id with the id
 * taken from the stored user URI. Membership, following and join policy are read from string codes
 * in the nested Flags and the connect field. Local follower and member counts can be adjusted
 * after the user acts.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.app.Preferences;
import ir.galvalin.club.info.models.ClubAddress;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class Club implements IBaseAdapterItem, TopicAuthor, EventAuthor, Serializable {
	@SerializedName("club_id")
	private final String clubId;
	private String uri;
	@Override
	public String getUri() {
		return uri;
	}
	private String name;
	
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
	
	@SerializedName("media_id")
	private String mediaId;
	private Media media;
	@SerializedName("logo_id")
	private String logoId;
	private Media logo;
	private Counters counters;
	private String description;
	@SerializedName("author_id")
	private String authorId;
	private Flags flags;
	
	@SerializedName("sub_uri")
	private String regionUri;
	private Geo region;
	private List<Resource> resources;

	public Club(String clubId) {
		this.clubId = clubId;
	}
	
	public String getClubId() {
		return clubId;
	}
	
	public String getMediaId() {
		return mediaId;
	}
	
	public Media getMedia() {
		return media;
	}
	
	public void setMedia(Media media) {
		this.media = media;
	}
	
	public String getLogoId() {
		// Returns "" instead of null, so fillLogo never passes a null id to the lookup.
		return logoId == null ? "" : logoId;
	}
	
	public Media getLogo() {
		return logo;
	}
	
	public void fillMedia(List<Media> medias) {
		setMedia(APIUtils.getMediaById(medias, getMediaId()));
	}


	public void fillLogo(List<Media> medias) {
		// Searches the same kind of media list as fillMedia, but by logo id.
		logo = APIUtils.getMediaById(medias, getLogoId());
	}
	
	public Counters getCounters() {
		return counters;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getAuthorId() {
		return authorId == null ? "" : authorId;
	}
	
	public Flags getFlags() {
		return flags;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		Club club = (Club) o;
		
		return clubId.equals(club.clubId);
	}
	
	@Override
	public int hashCode() {
		return clubId.hashCode();
	}
	
	public boolean isAdmin() {
		// Compares the author id with the id that StringUtils.getIdFromUri extracts from the user
		// URI saved in Preferences.
		return getAuthorId().equals(StringUtils.getIdFromUri(Preferences.loadUserUri()));
	}
	
	public boolean isMember() {
		// Needs flags to be present, and is true only when the parsed status equals
		// Members.Status.ACTIVE.
		return getFlags().getStatus().equals(Members.Status.ACTIVE);
	}
	
	public boolean canCreatePost() {
		// Only membership is checked here; unlike Community.canCreatePost, there is no separate
		// admin case.
		return isMember();
	}
	
	public String getRegionUri() {
		return regionUri == null ? "" : regionUri;
	}
	
	public Geo getRegion() {
		// Returns a new empty Geo when the region has not been resolved.
		return region == null ? new Geo() : region;
	}
	
	public void fillRegion(List<Geo> geoList) {
		// The sub_uri value is first reduced to an id through StringUtils.getIdFromUri, and that
		// id is then looked up in the list.
		this.region = APIUtils.getGeoById(geoList, StringUtils.getIdFromUri(getRegionUri()));
	}
	
	public class Counters implements Serializable {
		private int follower;
		private int member;
		private int topic;
		
		public int getMember() {
			return member;
		}
		
		public int getTopic() {
			return topic;
		}
		
		public int getFollower() {
			return follower;
		}
		
		public void incrementFollowers() {
			// These adjust local counts only, by one per call, with no bounds check.
			follower++;
		}
		
		public void decrementFollowers() {
			follower--;
		}
		
		public void incrementMembers() {
			member++;
		}
		
		public void decrementMembers() {
			member--;
		}
		
		public void setFollower(int follower) {
			this.follower = follower;
		}
	}
	
	public class Flags implements Serializable {
		@SerializedName("is_follow")
		private String isFollowString;
		private String status;
		
		public Members.Status getStatus() {
			return Members.getStatus(status);
		}
		
		public void setStatus(String status) {
			this.status = status;
		}
		
		public boolean isFollow() {
			// Null or empty means not followed; "y" in any case means followed.
			if (Utils.isNullOrEmpty(isFollowString)) return false;
			return isFollowString.equalsIgnoreCase("y");
		}
		
		public void setIsFollow(boolean isFollow) {
			// Writes the same "y"/"n" encoding that isFollow reads.
			isFollowString = isFollow ? "y" : "n";
		}
	}


	@SerializedName("connect")
	private String joinType;
	
	private static final String REQUEST_JOIN_TYPE = "request";
	private static final String INVITE_JOIN_TYPE = "invite";
	
	public boolean isJoinByInvite() {
		// Only "invite", in any case, counts as join by invite; null or empty gives false.
		if(Utils.isNullOrEmpty(joinType)) return false;
		return joinType.equalsIgnoreCase(INVITE_JOIN_TYPE);
	}

	/**
	 * Has no JSON key of its own; it is set through setClubAddress.
	 */
	private ClubAddress clubAddress;

	public ClubAddress getClubAddress() {
		return clubAddress;
	}

	public void setClubAddress(ClubAddress clubAddress) {
		this.clubAddress = clubAddress;
	}

	public List<Resource> getResources() {
		return resources;
	}

	public void setResources(List<Resource> resources) {
		this.resources = resources;
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.VIEW_ITEM;
	}
}
