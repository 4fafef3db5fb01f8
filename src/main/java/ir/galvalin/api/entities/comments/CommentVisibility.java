package ir.galvalin.api.entities.comments;

import com.google.gson.annotations.SerializedName;

/**
 * Possible set of comment's status
 */
public enum CommentVisibility {

  /**
   * Comment on censoring
   */
  @SerializedName("mod") ON_CENSORING("mod"),
  /**
   * Published comment
   */
  @SerializedName("pub") PUBLISHED("pub"),
  /**
   * Hidden comment
   */
  @SerializedName("hid") HIDDEN("hid"),
  /**
   * Deleted comment
   */
  @SerializedName("del") DELETED("del"),
  /**
   * Deleted comment with replies
   */
  @SerializedName("del_with_child") DELETED_WITH_CHILDREN("del_with_child");

  private final String string;

  CommentVisibility(final String string) {
    this.string = string;
  }

  @Override
  public String toString() {
    return this.string;
  }
}
