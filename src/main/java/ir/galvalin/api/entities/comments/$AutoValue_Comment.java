/*
 * Holds a comment record whose fourteen final fields are set once in the constructor and returned
 * by accessors that override Comment's abstract methods. The constructor throws
 * NullPointerException on null for nine fields. commentedObjectUri, userId, parentCommentId,
 * userIdOfLastChildComment and attachedMediaId may be null. equals, hashCode and toString all walk
 * the fields in declaration order. equals reads the other object through its accessors, so an
 * instance can equal any Comment implementation with the same values. The @SerializedName values
 * on the accessors name the JSON keys that the type adapter in AutoValue_Comment writes and reads.
 */
package ir.galvalin.api.entities.comments;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"Immutable", "MutableMethod"})
abstract class $AutoValue_Comment extends Comment {

  private final String commentedObjectUri;
  private final Long userId;
  private final Long commentId;
  private final String uri;
  private final Long parentCommentId;
  private final Long childCount;
  private final Long userIdOfLastChildComment;
  private final Long commentLevel;
  private final Long date;
  private final String text;
  private final Long attachedMediaId;
  private final CommentVisibility commentVisibility;
  private final Counters counters;
  private final Flags flags;

  // The null checks run in field order, so when several required values are null the exception
  // names the first one reached. For example, a null commentId together with a null text fails
  // with "Null commentId".
  $AutoValue_Comment(
      String commentedObjectUri,
      Long userId,
      Long commentId,
      String uri,
      Long parentCommentId,
      Long childCount,
      Long userIdOfLastChildComment,
      Long commentLevel,
      Long date,
      String text,
      Long attachedMediaId,
      CommentVisibility commentVisibility,
      Counters counters,
      Flags flags) {
    this.commentedObjectUri = commentedObjectUri;
    this.userId = userId;
    if (commentId == null) {
      throw new NullPointerException("Null commentId");
    }
    this.commentId = commentId;
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    this.parentCommentId = parentCommentId;
    if (childCount == null) {
      throw new NullPointerException("Null childCount");
    }
    this.childCount = childCount;
    this.userIdOfLastChildComment = userIdOfLastChildComment;
    if (commentLevel == null) {
      throw new NullPointerException("Null commentLevel");
    }
    this.commentLevel = commentLevel;
    if (date == null) {
      throw new NullPointerException("Null date");
    }
    this.date = date;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.attachedMediaId = attachedMediaId;
    if (commentVisibility == null) {
      throw new NullPointerException("Null commentVisibility");
    }
    this.commentVisibility = commentVisibility;
    if (counters == null) {
      throw new NullPointerException("Null counters");
    }
    this.counters = counters;
    if (flags == null) {
      throw new NullPointerException("Null flags");
    }
    this.flags = flags;
  }

  @SerializedName("uri_object")
  @Override
  public String commentedObjectUri() {
    return commentedObjectUri;
  }

  @SerializedName("user_id")
  @Override
  public Long userId() {
    return userId;
  }

  @SerializedName("comment_id")
  @Override
  public Long commentId() {
    return commentId;
  }

  // uri, date, text, counters and flags carry no @SerializedName, and the type adapter uses their
  // accessor names as JSON keys.
  @Override
  public String uri() {
    return uri;
  }

  @SerializedName("parent_id")
  @Override
  public Long parentCommentId() {
    return parentCommentId;
  }

  @SerializedName("cnt_child")
  @Override
  public Long childCount() {
    return childCount;
  }

  @SerializedName("child_last_user_id")
  @Override
  public Long userIdOfLastChildComment() {
    return userIdOfLastChildComment;
  }

  @SerializedName("level")
  @Override
  public Long commentLevel() {
    return commentLevel;
  }

  @Override
  public Long date() {
    return date;
  }

  @Override
  public String text() {
    return text;
  }

  @SerializedName("media_id")
  @Override
  public Long attachedMediaId() {
    return attachedMediaId;
  }

  @SerializedName("status")
  @Override
  public CommentVisibility commentVisibility() {
    return commentVisibility;
  }

  @Override
  public Counters counters() {
    return counters;
  }

  @Override
  public Flags flags() {
    return flags;
  }

  // Every field appears in declaration order, and an absent optional field prints as the text
  // null, e.g. "...userId=null, commentId=42, ...".
  @Override
  public String toString() {
    return "Comment{"
        + "commentedObjectUri=" + commentedObjectUri + ", "
        + "userId=" + userId + ", "
        + "commentId=" + commentId + ", "
        + "uri=" + uri + ", "
        + "parentCommentId=" + parentCommentId + ", "
        + "childCount=" + childCount + ", "
        + "userIdOfLastChildComment=" + userIdOfLastChildComment + ", "
        + "commentLevel=" + commentLevel + ", "
        + "date=" + date + ", "
        + "text=" + text + ", "
        + "attachedMediaId=" + attachedMediaId + ", "
        + "commentVisibility=" + commentVisibility + ", "
        + "counters=" + counters + ", "
        + "flags=" + flags
        + "}";
  }

  // The five optional fields are compared null-tolerantly. Each required field calls equals on
  // this object's own value, which the constructor keeps non-null, so a null from the other side
  // just yields false instead of throwing.
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract Comment type lets any subclass compare equal. A null argument fails
    // instanceof and returns false.
    if (o instanceof Comment) {
      Comment that = (Comment) o;
      return ((this.commentedObjectUri == null) ? (that.commentedObjectUri() == null) : this.commentedObjectUri.equals(that.commentedObjectUri()))
           && ((this.userId == null) ? (that.userId() == null) : this.userId.equals(that.userId()))
           && (this.commentId.equals(that.commentId()))
           && (this.uri.equals(that.uri()))
           && ((this.parentCommentId == null) ? (that.parentCommentId() == null) : this.parentCommentId.equals(that.parentCommentId()))
           && (this.childCount.equals(that.childCount()))
           && ((this.userIdOfLastChildComment == null) ? (that.userIdOfLastChildComment() == null) : this.userIdOfLastChildComment.equals(that.userIdOfLastChildComment()))
           && (this.commentLevel.equals(that.commentLevel()))
           && (this.date.equals(that.date()))
           && (this.text.equals(that.text()))
           && ((this.attachedMediaId == null) ? (that.attachedMediaId() == null) : this.attachedMediaId.equals(that.attachedMediaId()))
           && (this.commentVisibility.equals(that.commentVisibility()))
           && (this.counters.equals(that.counters()))
           && (this.flags.equals(that.flags()));
    }
    return false;
  }

  // Starts at 1 and, for each field in the same order as equals, multiplies the running value by
  // 1000003 and then XORs in that field's hash, with 0 for a null optional field. Int overflow
  // simply wraps. Reordering fields changes the result but keeps it consistent with equals,
  // because both methods use the same fields.
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (commentedObjectUri == null) ? 0 : this.commentedObjectUri.hashCode();
    h$ *= 1000003;
    h$ ^= (userId == null) ? 0 : this.userId.hashCode();
    h$ *= 1000003;
    h$ ^= this.commentId.hashCode();
    h$ *= 1000003;
    h$ ^= this.uri.hashCode();
    h$ *= 1000003;
    h$ ^= (parentCommentId == null) ? 0 : this.parentCommentId.hashCode();
    h$ *= 1000003;
    h$ ^= this.childCount.hashCode();
    h$ *= 1000003;
    h$ ^= (userIdOfLastChildComment == null) ? 0 : this.userIdOfLastChildComment.hashCode();
    h$ *= 1000003;
    h$ ^= this.commentLevel.hashCode();
    h$ *= 1000003;
    h$ ^= this.date.hashCode();
    h$ *= 1000003;
    h$ ^= this.text.hashCode();
    h$ *= 1000003;
    h$ ^= (attachedMediaId == null) ? 0 : this.attachedMediaId.hashCode();
    h$ *= 1000003;
    h$ ^= this.commentVisibility.hashCode();
    h$ *= 1000003;
    h$ ^= this.counters.hashCode();
    h$ *= 1000003;
    h$ ^= this.flags.hashCode();
    return h$;
  }

}
