/*
 * Holds the optional like count for a comment, read from the "like" key. Gson uses the adapter
 * that typeAdapter returns.
 */
package ir.galvalin.api.entities.comments;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Numbers of likes
 */
@AutoValue
public abstract class Counters {

  /**
   * Likes count
   */
  @Nullable
  @SerializedName("like")
  public abstract Long likeCount();

  public static TypeAdapter<Counters> typeAdapter(final Gson gson) {
    return new AutoValue_Counters.GsonTypeAdapter(gson);
  }
}
