/*
 * Holds a topic as read from JSON through Gson field names, together with references that arrive
 * only as ids or URIs. After parsing, callers resolve those references with the fill methods.
 * fillMedia matches mediaIds against a shared media list and splits the matches into photo, video
 * and audio lists. fillAuthor, fillOwner, fillLinkedObject and fillSellRegion look up the object
 * named by a URI scheme or id in lists passed in. getCover, getImageMedia, getOwnerName, getAuthor
 * and wasTopicCreateByCurrentUser reflect whatever those calls last set, and equality rests on
 * topicId alone.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.app.Preferences;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Topic implements IBaseAdapterItem, Serializable {

    /**
     * String constants for the topic kind; no code in this class compares type against them.
     */
    public static final String TYPE_BLOG="blog";
    public static final String TYPE_TOPIC="topic";
    public static final String TYPE_SELL="sell";

    @SerializedName("topic_id")
    private final String topicId;

    private String uri;

    @SerializedName("repost_topic_id")
    private String repostTopicId;

    @SerializedName("uri_owner")
    private String uriOwner;

    /**
     * Marked transient, so neither Java serialization nor Gson's default settings fill it; only
     * fillOwner sets it, and it is lost when a Topic is serialized and read back.
     */
    private transient Object owner;

    @SerializedName("sell_price")
    private long sellPrice;

    @SerializedName("sell_currency")
    private String sellCurrency;

    @SerializedName("sell_geo_id")
    private String sellRegionId;

    /**
     * Resolved from sellRegionId by fillSellRegion; getSellRegion substitutes an empty Geo while
     * it is null.
     */
    private Geo sellRegion;

    private String status;

    @SerializedName("uri_about")
    private String uriLinkedObject;

    /**
     * Set by fillLinkedObject; getLinkedObjectName reads it by checking for Type, Vendor, Model,
     * Bike, Community, Company or Club.
     */
    private Object linkedObject;

    @SerializedName("user_id")
    private String authorId;


    @SerializedName("uri_author")
    private String uriAuthor;

    private String type;

    private String title;

    @SerializedName("short")
    private String shortText;

    @SerializedName("full")
    private String fullText;

    @SerializedName("media_ids")
    private ArrayList<String> mediaIds;

    @SerializedName("blocks")
    private ArrayList<Block> blocks;


    @SerializedName("date")
    private String createDate;

    @SerializedName("date_modified")
    private String modifiedDate;

    private Counters counters;

    /** "is_liked": "string",
     "is_favorited": "string",
     "is_reposted": "string" */
    private Flags flags;

    /////////Additional////////

    private ArrayList<Media> medias;

    /**
     * photos, videos and audios are rebuilt together on each fillMedia call and stay null until
     * then, which getCover and the list getters allow for.
     */
    private ArrayList<Photo> photos;

    private ArrayList<Video> videos;

    private ArrayList<Audio> audios;

    /**
     * Set only by fillAuthor; getAuthor returns a new empty User while it is null.
     */
    private TopicAuthor author;

    /**
     * topicId is the only field set here and the only one equals and hashCode read; apart from the
     * fill methods this class has no setters for the others.
     */
    public Topic(String topicId)
    {
        this.topicId=topicId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Topic topic = (Topic) o;
        // Two topics with the same topicId are equal even if every other field differs, so sets
        // and maps treat a refreshed copy as the same topic.
        return topicId.equals(topic.topicId);
    }

    @Override
    public int hashCode() {
        return topicId.hashCode();
    }

    public long getSellPrice() {
        return sellPrice;
    }

    /**
     * Returns a fresh empty list when blocks is null, so adding to that result does not change
     * this topic; the same holds for the other list getters below.
     */
    public ArrayList<Block> getBlocks() {
        return blocks==null? new ArrayList<>():blocks;
    }

    public String getSellRegionId() {
        return sellRegionId==null?"":sellRegionId;
    }

    public Geo getSellRegion() {
        return sellRegion==null?new Geo():sellRegion;
    }

    public Currency.Type getSellCurrency() {
        return Currency.getTypeById(sellCurrency);
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUri() {
        return uri;
    }

    public String getUriOwner() {
        return uriOwner;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Picks the name by the runtime class of owner; an unset owner, or one of any other class,
     * gives an empty string.
     */
    public String getOwnerName() {
        if(owner==null)
            return "";

        if(owner instanceof Theme)
            return ((Theme)owner).getName();
        else if(owner instanceof User)
            return ((User)owner).getName();
        else if(owner instanceof Club)
            return ((Club)owner).getName();
        else if(owner instanceof Community)
            return ((Community)owner).getName();
        else if(owner instanceof Company)
            return ((Company)owner).getName();

        return "";
    }

    public String getUriLinkedObject() {
        return uriLinkedObject==null? "":uriLinkedObject;
    }

    public Object getLinkedObject() {
        return linkedObject;
    }

    /**
     * Same approach as getOwnerName, over the classes fillLinkedObject can produce; anything else
     * gives an empty string.
     */
    public String getLinkedObjectName() {
        if(linkedObject==null)
            return "";

        if(linkedObject instanceof Type)
            return ((Type)linkedObject).getName();
        else if(linkedObject instanceof Vendor)
            return ((Vendor)linkedObject).getName();
        else if(linkedObject instanceof Model)
            return ((Model)linkedObject).getName();
        else if(linkedObject instanceof Bike)
            return ((Bike)linkedObject).getName();
        else if(linkedObject instanceof Community)
            return ((Community)linkedObject).getName();
        else if(linkedObject instanceof Company)
            return ((Company)linkedObject).getName();
        else if(linkedObject instanceof Club)
            return ((Club)linkedObject).getName();

        return "";
    }

    public String getRepostTopicId() {
        return repostTopicId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getUriAuthor() {
        return uriAuthor==null? "" :uriAuthor;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title==null? "":title;
    }

    public String getShortText() {
        return shortText;
    }

    public String getFullText() {
        return fullText==null? "":fullText;
    }

    public ArrayList<String> getMediaIds() {
        return mediaIds==null? new ArrayList<>():mediaIds;
    }

    public ArrayList<Photo> getPhotos() {
        return photos==null? new ArrayList<>():photos;
    }

    public ArrayList<Video> getVideos() {
        return videos==null? new ArrayList<>():videos;
    }

    public ArrayList<Audio> getAudios() {
        return audios==null? new ArrayList<>():audios;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public Counters getCounters() {
        return counters;
    }

    public Flags getFlags() {
        return flags;
    }

    /**
     * Builds medias in the order of mediaIds, taking each entry from the supplied list by id and
     * skipping ids with no match, then splits the result by type. Example: mediaIds [a, b, c],
     * with photo a and video c supplied, gives medias [a, c], photos [a], videos [c] and audios
     * []. Each call replaces all four lists.
     */
    public void fillMedia(ArrayList<Media> media)
    {
        medias=new ArrayList<>();
        ArrayList<String> ids=getMediaIds();
        Media m;
        for(int i=0;i<ids.size();i++)
        {
            m= APIUtils.getMediaById(media,ids.get(i));
            if(m!=null)
                medias.add(m);
        }

        sortMediaByType(medias);
    }

    /**
     * Wraps each media in a Photo, Video or Audio stamped with the topic's create date; media of
     * any other type stays in medias but goes into none of the three lists.
     */
    private void sortMediaByType(ArrayList<Media> media)
    {
        photos=new ArrayList<>();
        videos=new ArrayList<>();
        audios=new ArrayList<>();
        Media m;
        for(int i=0;i<media.size();i++)
        {
            m=media.get(i);
            switch (m.getType())
            {
                case "photo":
                    photos.add(new Photo(m,null,getCreateDate()));
                    break;
                case "video":
                    videos.add(new Video(m,null,getCreateDate()));
                    break;
                case "audio":
                    audios.add(new Audio(m,null,getCreateDate()));
                    break;
            }
        }
    }

    /**
     * Filters medias down to photos and videos in their original order. medias is set only by
     * fillMedia, so that call must come first.
     */
    public ArrayList<Media> getImageMedia()
    {
        ArrayList<Media> result=new ArrayList<>();
        Media m;
        for(int i=0;i<medias.size();i++)
        {
            m=medias.get(i);
            switch (m.getType())
            {
                case "photo":
                case "video":
                    result.add(m);
                    break;
            }
        }
        return result;
    }

    /**
     * Prefers the first photo; failing that, it uses the preview photo of the first video's media.
     * It returns null when neither list has entries, including before fillMedia runs.
     */
    public Media getCover()
    {
        if(photos!=null && !photos.isEmpty())
            return photos.get(0).getMedia();
        else
        if(videos!=null && !videos.isEmpty())
            return videos.get(0).getMedia().getVideo().getPreviewPhoto();

        return null;
    }

    public TopicAuthor getAuthor() {
        // Falls back to a new empty User so callers get a non-null author before fillAuthor runs
        // or when that call left author null.
        return author==null?new User():author;
    }

    public void fillAuthor(ArrayList<User> users, ArrayList<Community> communities, ArrayList<Company> companies,
                           ArrayList<Club> clubs)
    {
        // A null or empty uriAuthor leaves author unchanged, as does any scheme other than the
        // four below.
        if (Utils.isNullOrEmpty(uriAuthor))
            return;

        String id= StringUtils.getIdFromUri(uriAuthor);
        if(uriAuthor.startsWith("user://"))
            author=APIUtils.getUserById(users,getAuthorId());
        else if(uriAuthor.startsWith("community://"))
            author=APIUtils.getCommunityById(communities,id);
        else if(uriAuthor.startsWith("company://"))
            author=APIUtils.getCompanyById(companies,id);
        else if(uriAuthor.startsWith("club://"))
            author=APIUtils.getClubById(clubs,id);
    }

    public void fillOwner(ArrayList<Theme> themes, ArrayList<User> users,ArrayList<Community> communities,
                          ArrayList<Company> companies,ArrayList<Club> clubs)
    {
        if (Utils.isNullOrEmpty(uriOwner))
            return;

        String id= StringUtils.getIdFromUri(uriOwner);
        if(uriOwner.startsWith("theme://"))
            owner=APIUtils.getThemeById(themes,id);
        else if(uriOwner.startsWith("user://"))
            owner=APIUtils.getUserById(users,id);
        else if(uriOwner.startsWith("community://"))
            owner=APIUtils.getCommunityById(communities,id);
        else if(uriOwner.startsWith("company://"))
            owner=APIUtils.getCompanyById(companies,id);
        else if(uriOwner.startsWith("club://"))
            owner=APIUtils.getClubById(clubs,id);
    }

    /**
     * Replaces sellRegion with the lookup result for getSellRegionId(), which is an empty string
     * when no region id was sent.
     */
    public void fillSellRegion(ArrayList<Geo> region)
    {
        sellRegion= APIUtils.getGeoById(region,getSellRegionId());
    }

    public void fillLinkedObject(ArrayList<Bike> bikes, ArrayList<Model> models, ArrayList<Vendor> vendors,
                          ArrayList<Type> types, ArrayList<Community> communities,ArrayList<Company> companies,
                          ArrayList<Club> clubs)
    {
        // Only null is checked here; an empty URI matches none of the prefixes below and so also
        // leaves linkedObject unchanged.
        if (uriLinkedObject == null)
            return;

        String id= StringUtils.getIdFromUri(uriLinkedObject);
        if(uriLinkedObject.startsWith("bike://"))
            linkedObject=APIUtils.getBikeById(bikes,id);
        else if(uriLinkedObject.startsWith("model://"))
            linkedObject=APIUtils.getModelById(models,id);
        else if(uriLinkedObject.startsWith("vendor://"))
            linkedObject=APIUtils.getVendorById(vendors,id);
        else if(uriLinkedObject.startsWith("type://"))
            linkedObject=APIUtils.getTypeById(types,id);
        else if(uriLinkedObject.startsWith("community://"))
            linkedObject=APIUtils.getCommunityById(communities,id);
        else if(uriLinkedObject.startsWith("company://"))
            linkedObject=APIUtils.getCompanyById(companies,id);
        else if(uriLinkedObject.startsWith("club://"))
            linkedObject=APIUtils.getClubById(clubs,id);
    }

    public boolean wasTopicCreateByCurrentUser()
    {
        if (Utils.isNullOrEmpty(uriAuthor))
            return false;

        if(uriAuthor.startsWith("user://"))
            return uriAuthor.equals(Preferences.loadUserUri());
        else if(uriAuthor.startsWith("company://"))
        {
            if(author!=null && author instanceof Company)
                return ((Company)author).getAuthorId().equals(StringUtils.
                        getIdFromUri(Preferences.loadUserUri()));
        }
        else if(uriAuthor.startsWith("club://"))
        {
            if(author!=null && author instanceof Club)
                return ((Club)author).getAuthorId().equals(StringUtils.
                        getIdFromUri(Preferences.loadUserUri()));
        }

        return false;
    }

    @Override
    public int getViewType() {
        // Every topic uses the adapter's plain item view type.
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    /**
     * One piece of topic body content, with its kind, text and a media id.
     */
    public class Block implements Serializable
    {
        @SerializedName("type")
        private String type;

        private String text;

        @SerializedName("media_id")
        private String mediaId;

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getMediaId() {
            return mediaId;
        }
    }

    /**
     * Per-user flags sent as strings; a flag counts as set only when its value equals y, ignoring
     * case.
     */
    public class Flags implements Serializable
    {
        @SerializedName("is_liked")
        private String isLikedString;

        @SerializedName("is_favorited")
        private String isFavorited;

        @SerializedName("is_reposted")
        private String isReposted;

        public boolean isLiked() {
            return isLikedString.equalsIgnoreCase("y");
        }

        public boolean isFavorited() {
            return isFavorited.equalsIgnoreCase("y");
        }

        public boolean isReposted() {
            return isReposted.equalsIgnoreCase("y");
        }

        /**
         * Writes y or n, so isLiked reads back the value passed in; the other two flags have no
         * setter.
         */
        public void setIsLiked(boolean isLiked)
        {
            isLikedString=isLiked?"y":"n";
        }
    }

    /**
     * Activity counts for the topic; like, comment and commentLevel0 can be changed in place,
     * while the rest are read-only.
     */
    public class Counters implements Serializable
    {
        private int like;

        private int comment;

        private int repost;

        private int favorite;

        private int commentLevel0;

        public int getLike() {
            return like;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment)
        {
            this.comment=comment;
        }

        public int getRepost() {
            return repost;
        }

        public int getFavorite() {
            return favorite;
        }

        public void setCommentLevel0(int commentLevel0) {
            this.commentLevel0 = commentLevel0;
        }

        public int getCommentLevel0() {
            return commentLevel0;
        }

        public void setLike(int like) {
            this.like = like;
        }
    }

}
