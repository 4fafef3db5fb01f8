/*
 * Parses a Media with a plain Gson, then replaces its generic data payload with a Photo, Video or
 * Audio chosen by the type key. For videos it also parses the nested thumb preview's own payload
 * as a Photo.
 */
package ir.galvalin.api.entities;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class MediaDeserializer implements JsonDeserializer<Media> {

    @Override
    public Media deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // This Gson has no Media adapter, so nested Media such as the video preview keep a generic
        // payload until filled below.
        Gson gson = new Gson();

        JsonObject jsonObject = json.getAsJsonObject();

        Media media = gson.fromJson(jsonObject, Media.class);

        // An object without a type key yields null even though it was already parsed.
        if (jsonObject.get(Media.TYPE) == null)
            return null;

        // Any other type value keeps the generic payload from the first pass.
        switch (jsonObject.get(Media.TYPE).getAsString()) {
            case Media.PHOTO:
                media.setData(gson.fromJson(jsonObject.get(Media.DATA), Media.Photo.class));
                break;
            case Media.VIDEO:
                Media.Video video = gson.fromJson(jsonObject.get(Media.DATA), Media.Video.class);
                JsonObject dataJsonObject = jsonObject.get(Media.DATA).getAsJsonObject();
                // Requires data.thumb.data to be present in the JSON.
                video.getPreviewPhoto().setData(gson.fromJson(dataJsonObject.get(Media.Video.PREVIEW_PHOTO).getAsJsonObject().get(Media.DATA), Media.Photo.class));
                media.setData(video);
                break;
            case Media.AUDIO:
                media.setData(gson.fromJson(jsonObject.get(Media.DATA), Media.Audio.class));
                break;
        }

        return media;
    }
}
