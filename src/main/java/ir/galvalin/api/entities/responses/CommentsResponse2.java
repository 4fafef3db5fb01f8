/*
 * AutoValue value type for a comments payload: the comments with the users, media, geo entries and
 * boxed count that come with them.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.comments.Comment;

import java.util.List;

@AutoValue
public abstract class CommentsResponse2 {

    /**
     * Gson must be given this generated adapter to read or write the type, because the abstract
     * class itself cannot be instantiated.
     */
    public static TypeAdapter<CommentsResponse2> typeAdapter(Gson gson) {
        return new AutoValue_CommentsResponse2.GsonTypeAdapter(gson);
    }

    @SuppressWarnings("unused")
    public abstract List<Geo> geo();

    @SuppressWarnings("unused")
    public abstract List<Media> media();

    @SuppressWarnings("unused")
    public abstract Long count();

    public abstract List<User> users();

    public abstract List<Comment> comments();
}
