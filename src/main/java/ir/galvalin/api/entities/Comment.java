/*
 * Holds one comment that Gson maps from JSON, marked deprecated. It stores raw ids for its author
 * and attachment, which fillAuthor and fillMedia resolve against lists the caller supplies. The
 * short status codes from the server are turned into the Status enum on each call. A local
 * SendStatus tracks the state of a comment being sent. Comments are ordered by their date parsed
 * as a number and are equal when their comment ids match.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class Comment implements IBaseAdapterItem, Comparable<Comment>, Serializable {
	@SerializedName("comment_id")
	private String commentId;
	@SerializedName("parent_id")
	private String parentId;
	@SerializedName("media_id")
	private String attachmentId;
	private Media attachment;
	@SerializedName("cnt_child")
	private int childCount;
	@SerializedName("child_last_user_id")
	private String lastAnswerUserId;
	private int level;
	private String date;
	private String text;
	@SerializedName("user_id")
	private String authorId;
	private User author;
	private Counters counters;
	private Flags flags;
	@SerializedName("uri_object")
	private String objectUri;
	private String status;
	private String uri;
	
	/**
	 * Starts as sent successfully; callers move it to SENDING or SENT_FAILED through
	 * setSendStatus.
	 */
	private SendStatus sendStatus = SendStatus.SENT_SUCCESSFULLY;
	
	/**
	 * The no-arg constructor leaves commentId null until deserialization or a later step sets it.
	 */
	public Comment() {
	}
	
	public Comment(String commentId) {
		this.commentId = commentId;
	}
	
	public String getObjectUri() {
		return objectUri;
	}
	
	public String getAuthorId() {
		return authorId;
	}
	
	public User getAuthor() {
		// Returns a new empty User when no author is set.
		return author == null ? new User() : author;
	}
	
	public void setSendStatus(SendStatus sendStatus) {
		this.sendStatus = sendStatus;
	}
	
	public SendStatus getSendStatus() {
		return sendStatus;
	}
	
	public String getCommentId() {
		return commentId;
	}
	
	public String getUri() {
		return uri;
	}
	
	public String getParentId() {
		return parentId;
	}
	
	public int getChildCount() {
		return childCount;
	}
	
	public String getLastAnswerUserId() {
		return lastAnswerUserId;
	}
	
	public int getLevel() {
		return level;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getText() {
		return text == null ? "" : text;
	}
	
	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public String getAttachmentId() {
		return attachmentId;
	}
	
	public Media getAttachment() {
		return attachment;
	}
	
	public Counters getCounters() {
		return counters;
	}
	
	public Flags getFlags() {
		return flags;
	}
	
	public Status getStatus() {
		if (status == null) return null;
		// The match is case-sensitive: "pub" gives PUBLIC, "PUB" or any unknown code gives null.
		switch (status) {
			case "mod":
				return Status.ON_MODERATION;
			case "pub":
				return Status.PUBLIC;
			case "hid":
				return Status.HIDDEN;
			case "del":
				return Status.DELETED;
			case "del_with_child":
				return Status.DELETED_BUT_HAS_CHILD;
			default:
				return null;
		}
	}
	
	public void setDeletedWithCildStatus() {
		// Stores the raw code that getStatus maps to DELETED_BUT_HAS_CHILD.
		status = "del_with_child";
	}
	
	public boolean isDeletedWithChild() {
		return status != null && Status.DELETED_BUT_HAS_CHILD.equals(getStatus());
	}
	
	@Override
	public int compareTo(Comment another) {
		// Both dates are parsed as longs. For example, "200" against "150" returns 50, which sorts
		// this comment later. A null or non-numeric date on either side returns 0, as if the two
		// were equal.
		try {
			long me = Long.parseLong(date);
			long him = Long.parseLong(another.date);
			return (int) (me - him);
		} catch (Exception e) {
			return 0;
		}
	}
	
	public void setAttachment(Media attachment) {
		this.attachment = attachment;
	}
	
	public void fillMedia(List<Media> medias) {
		// Uses the raw attachment id, which may be null.
		setAttachment(APIUtils.getMediaById(medias, attachmentId));
	}
	
	public void fillAuthor(List<User> users) {
		// Uses the raw author id without a default, unlike getAuthor, which replaces a null
		// author.
		author = APIUtils.getUserById(users, authorId);
	}
	
	public void setAuthor(User author) {
		this.author = author;
	}
	
	public void setDate(String date) {
		this.date = date;
	}

	public void setChildCount(int childCount) {
		this.childCount =childCount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		Comment comment = (Comment) o;
		
		// commentId must be non-null here, which a comment made with the no-arg constructor is
		// not.
		return commentId.equals(comment.commentId);
	}
	
	@Override
	public int hashCode() {
		return commentId.hashCode();
	}

	@Override
	public int getViewType() {
		return DefaultRecyclerViewAdapter.VIEW_ITEM;
	}

	public enum SendStatus {
		SENT_SUCCESSFULLY, SENDING, SENT_FAILED;
	}
	
	public enum Status {
		ON_MODERATION, PUBLIC, HIDDEN, DELETED, DELETED_BUT_HAS_CHILD
	}
	
	public class Counters implements Serializable {
		private int like;
		
		public int getLike() {
			return like;
		}
		
		public void setLike(int like) {
			this.like = like;
		}
	}
	
	public class Flags implements Serializable {
		@SerializedName("is_liked")
		private String isLikedString;
		
		public boolean isLiked() {
			// "y" in any case means liked; null or any other value means not liked.
			return isLikedString != null && isLikedString.equalsIgnoreCase("y");
		}
		
		public void setIsLiked(boolean isLiked) {
			// Writes the same "y"/"n" encoding that isLiked reads.
			isLikedString = isLiked ? "y" : "n";
		}
	}
}
