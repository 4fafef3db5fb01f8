package ir.galvalin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Media: the upload of a photo, video or audio file (multipart part "file1"), the media of given
 * ids or owners, and the media of the topics about, of or by given uris (the media lists).
 * Rows of table "media" are stored in the app's Media JSON: {media_id, uri, type, use_type,
 * uri_owner, create_date, base_url, data}; a video's data holds its preview photo under "thumb".
 */
final class MediaEndpoints {

    /** Where the app's Media builds its file addresses from. */
    static final String BASE_URL = "http://app-host.example/res/media";

    /** The server's picture (seed media.json) of a user who has set none. */
    static final String DEFAULT_PIC_ID = "300";

    static void register(Server server) {
        server.handle("POST media.upload", MediaEndpoints::upload);
        server.handle("GET media.info", MediaEndpoints::info);
        server.handle("GET topics.medias", MediaEndpoints::topicMedias);
    }

    /** Stores file1 as a media of the current user; type image/video/audio, else by content type. */
    private static Object upload(Request req) {
        JsonObject user = req.requireUser();
        Request.Upload file = req.files.get("file1");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError(400, "no_file", "file1 is missing or empty");
        }
        String type = mediaType(req.param("type"), file.contentType);
        JsonObject media = new JsonObject();
        media.addProperty("media_id", req.store.nextId());
        media.addProperty("uri", "media://" + Store.str(media, "media_id"));
        media.addProperty("type", type);
        media.addProperty("use_type", "topic");
        media.addProperty("uri_owner", Store.str(user, "uri"));
        media.addProperty("create_date", String.valueOf(System.currentTimeMillis() / 1000));
        media.addProperty("base_url", BASE_URL);
        String ext = extension(file.filename, type);
        String path = Store.str(media, "media_id") + "." + ext;
        JsonObject data;
        switch (type) {
            case "photo":
                data = photoData(file.bytes, ext);
                break;
            case "video":
                data = videoData(req, file.bytes, path, user);
                break;
            default:
                data = new JsonObject();
                data.addProperty("file_name", file.filename);
                data.addProperty("path", path);
                data.addProperty("duration", 0);
                data.addProperty("title", file.filename.replaceFirst("\\.[^.]*$", ""));
        }
        media.add("data", data);
        req.store.insert("media", "media_id", media);
        JsonObject result = new JsonObject();
        result.add("media", Store.array(List.of(media)));
        result.addProperty("count", 1);
        return result;
    }

    private static String mediaType(String type, String contentType) {
        if (type == null) {
            type = contentType == null ? "image" : contentType.replaceFirst("/.*$", "");
        }
        switch (type) {
            case "image":
                return "photo";
            case "video":
            case "audio":
                return type;
            default:
                throw new ApiError(400, "bad_type", "unknown media type " + type);
        }
    }

    private static String extension(String filename, String type) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0 && dot < filename.length() - 1) {
            return filename.substring(dot + 1).toLowerCase();
        }
        return type.equals("photo") ? "jpg" : type.equals("video") ? "mp4" : "mp3";
    }

    /** The size of the picture; a file that is no picture is refused. */
    private static JsonObject photoData(byte[] bytes, String ext) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw new ApiError(415, "bad_image", "the file is not a picture");
        }
        return photoData(image.getWidth(), image.getHeight(), ext);
    }

    static JsonObject photoData(int x, int y, String ext) {
        JsonObject data = new JsonObject();
        data.addProperty("x", x);
        data.addProperty("y", y);
        data.addProperty("ratio", y == 0 ? 0 : (double) x / y);
        data.addProperty("ext", ext);
        data.addProperty("version", "1");
        data.addProperty("version_orig", "1");
        data.addProperty("version_big", "1");
        return data;
    }

    /**
     * Size and duration from an MP4's track and movie headers (0 when they can't be read), and a
     * preview photo of that size, stored as a media of its own.
     */
    private static JsonObject videoData(Request req, byte[] bytes, String path, JsonObject user) {
        int[] size = mp4Size(bytes);
        JsonObject thumb = new JsonObject();
        thumb.addProperty("media_id", req.store.nextId());
        thumb.addProperty("uri", "media://" + Store.str(thumb, "media_id"));
        thumb.addProperty("type", "photo");
        thumb.addProperty("use_type", "thumb");
        thumb.addProperty("uri_owner", Store.str(user, "uri"));
        thumb.addProperty("base_url", BASE_URL);
        thumb.add("data", photoData(size[0], size[1], "jpg"));
        req.store.insert("media", "media_id", thumb);
        JsonObject data = new JsonObject();
        data.addProperty("path", path);
        data.addProperty("x", size[0]);
        data.addProperty("y", size[1]);
        data.addProperty("duration", mp4Duration(bytes));
        data.addProperty("status", "ready");
        data.add("thumb", thumb.deepCopy());
        return data;
    }

    /** Width and height of the first track with a picture ("tkhd" box, 16.16 fixed point). */
    private static int[] mp4Size(byte[] bytes) {
        for (int at = find(bytes, "tkhd", 0); at >= 0; at = find(bytes, "tkhd", at + 4)) {
            int offset = at + 4 + (bytes[at + 4] == 1 ? 88 : 76);
            if (offset + 8 <= bytes.length) {
                ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, 8);
                int width = buffer.getInt() >>> 16;
                int height = buffer.getInt() >>> 16;
                if (width > 0 && height > 0) {
                    return new int[]{width, height};
                }
            }
        }
        return new int[]{0, 0};
    }

    /** Whole seconds from the "mvhd" box's time scale and duration. */
    private static int mp4Duration(byte[] bytes) {
        int at = find(bytes, "mvhd", 0);
        if (at < 0 || at + 32 > bytes.length) {
            return 0;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes, at + 4, bytes.length - at - 4);
        boolean longDates = buffer.getInt() >>> 24 == 1;
        buffer.position(buffer.position() + (longDates ? 16 : 8));
        long scale = buffer.getInt() & 0xffffffffL;
        long duration = longDates ? buffer.getLong() : buffer.getInt() & 0xffffffffL;
        return scale == 0 ? 0 : (int) (duration / scale);
    }

    private static int find(byte[] bytes, String name, int from) {
        byte[] pattern = name.getBytes(StandardCharsets.ISO_8859_1);
        outer:
        for (int i = from; i <= bytes.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (bytes[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The media of media_ids, and those owned by uris. */
    private static Object info(Request req) {
        List<String> ids = req.listParam("media_ids");
        List<String> uris = req.listParam("uris");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject media : req.store.table("media")) {
            if (ids.contains(Store.str(media, "media_id")) || uris.contains(Store.str(media, "uri_owner"))) {
                rows.add(media);
            }
        }
        return req.page("media", rows);
    }

    /**
     * {topic_id, media_id, description} of each media of the given types in the topics whose
     * owner, author or subject is one of uris, newest topic first (direction=asc: oldest first);
     * with the media of the page.
     */
    private static Object topicMedias(Request req) {
        List<String> uris = req.listParam("uris");
        List<String> types = req.listParam("types");
        List<JsonObject> topics = new ArrayList<>(req.store.table("topics"));
        Comparator<JsonObject> oldestFirst = Comparator.comparingLong(t -> Long.parseLong(Store.str(t, "date")));
        topics.sort("asc".equals(req.param("direction")) ? oldestFirst : oldestFirst.reversed());
        List<JsonObject> topicMedias = new ArrayList<>();
        for (JsonObject topic : topics) {
            if (!uris.isEmpty() && !uris.contains(Store.str(topic, "uri_owner"))
                    && !uris.contains(Store.str(topic, "uri_author")) && !uris.contains(Store.str(topic, "uri_about"))) {
                continue;
            }
            JsonArray mediaIds = topic.has("media_ids") ? topic.getAsJsonArray("media_ids") : new JsonArray();
            for (JsonElement mediaId : mediaIds) {
                JsonObject media = req.store.find("media", "media_id", mediaId.getAsString());
                if (media != null && (types.isEmpty() || types.contains(Store.str(media, "type")))) {
                    JsonObject topicMedia = new JsonObject();
                    topicMedia.addProperty("topic_id", Store.str(topic, "topic_id"));
                    topicMedia.addProperty("media_id", mediaId.getAsString());
                    topicMedia.addProperty("description", Store.str(topic, "title"));
                    topicMedias.add(topicMedia);
                }
            }
        }
        JsonObject result = req.page("topic_medias", topicMedias);
        List<String> pageIds = new ArrayList<>();
        for (JsonElement topicMedia : result.getAsJsonArray("topic_medias")) {
            pageIds.add(Store.str(topicMedia.getAsJsonObject(), "media_id"));
        }
        result.add("media", Store.array(req.store.findAll("media", "media_id", pageIds)));
        return result;
    }
}
