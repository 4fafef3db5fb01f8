/*
 * Describes one comment as an immutable value in which every property is optional. Gson maps JSON
 * keys such as "comment_id", "status", "uri_object" and "parent_id" onto the annotated properties.
 * Nested objects go to Counters and Flags, and the visibility goes to CommentVisibility. Parsing
 * and writing use the adapter that typeAdapter returns.
 */
package ir.galvalin.api.entities.comments;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Comment {

  @Nullable
  @SerializedName("comment_id")
  public abstract Long commentId();

  @Nullable
  @SerializedName("user_id")
  public abstract Long userId();

  /**
   * Read from the "status" key, so a comment's state arrives as one of the CommentVisibility
   * values.
   */
  @Nullable
  @SerializedName("status")
  public abstract CommentVisibility commentVisibility();

  @Nullable
  public abstract Long date();

  @Nullable
  public abstract String text();

  @Nullable
  public abstract String uri();

  /**
   * Uri of the commented object
   */
  @Nullable
  @SerializedName("uri_object")
  public abstract String commentedObjectUri();

  @Nullable
  public abstract Counters counters();

  @Nullable
  public abstract Flags flags();

  /**
   * Media id
   */
  @Nullable
  @SerializedName("media_id")
  public abstract Long attachedMediaId();

  /**
   * Comment id to reply
   */
  @Nullable
  @SerializedName("parent_id")
  public abstract Long parentCommentId();

  /**
   * Count of child comments
   */
  @Nullable
  @SerializedName("cnt_child")
  public abstract Long childCount();

  /**
   * The last user id in a child comment
   */
  @Nullable
  @SerializedName("child_last_user_id")
  public abstract Long userIdOfLastChildComment();

  /**
   * Comment level
   */
  @Nullable
  @SerializedName("level")
  public abstract Long commentLevel();

  /**
   * Makes a new adapter each time it is called and gives it the Gson instance passed in.
   */
  public static TypeAdapter<Comment> typeAdapter(final Gson gson) {
    return new AutoValue_Comment.GsonTypeAdapter(gson);
  }
}
