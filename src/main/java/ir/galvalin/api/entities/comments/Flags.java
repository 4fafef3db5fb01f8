/*
 * Holds the optional per-user flags for a comment: whether the signed-in user liked it, read from
 * "is_liked" as a YesNo.
 */
package ir.galvalin.api.entities.comments;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.YesNo;

@AutoValue
public abstract class Flags {

  /**
   * Whether the comment is liked by current signed user or not
   */
  @Nullable
  @SerializedName("is_liked")
  public abstract YesNo isLikedByCurrentUser();

  /**
   * Each call gives a new adapter tied to this Gson, which it uses to look up the YesNo adapter.
   */
  public static TypeAdapter<Flags> typeAdapter(final Gson gson) {
    return new AutoValue_Flags.GsonTypeAdapter(gson);
  }
}
