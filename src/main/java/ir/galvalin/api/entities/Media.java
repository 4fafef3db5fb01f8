/*
 * Models a media item parsed from JSON by Gson and shown as a list row. It holds a type string
 * plus an untyped data payload whose class follows that type; MediaDeserializer fills the payload
 * afterwards through setData. getPhoto, getVideo and getAudio cast the payload only when type
 * matches and return null otherwise, and the URL builders rely on them. Video and audio URLs join
 * baseUrl, type and the payload path, while photo URLs snap the requested size to a fixed table.
 * Identity is the media id alone.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.io.Serializable;

public class Media implements IBaseAdapterItem, Serializable {

    /**
     * Ratio codes passed as the ration argument; each becomes the prefix of the size segment in
     * photo URLs and picks the height formula in hasToBeResize.
     */
    public static final String RATIO_ORIGINAL = "o";
    public static final String RATIO_1_TO_1 = "s";
    public static final String RATIO_3_TO_2 = "h";
    public static final String RATIO_3_TO_5 = "v";

    private static final String BASE_IMAGE_URL = "http://app-host.example/res/media/img/";
    /**
     * Keys read by MediaDeserializer and the type values that both it and the typed getters
     * compare against.
     */
    public static final String TYPE = "type";
    public static final String DATA = "data";
    public static final String PHOTO = "photo";
    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";

    @SerializedName("media_id")
    private String mediaID;
    private String uri;
    private String type;
    @SerializedName("use_type")
    private String useType;
    @SerializedName("uri_owner")
    private String uriOwner;
    @SerializedName("create_date")
    private String createDate;
    /**
     * Its runtime class must match type (Photo, Video or Audio), or the casting getters throw
     * ClassCastException.
     */
    private Object data;
    @SerializedName("base_url")
    private String baseUrl;

    public Media() {
    }

    public Media(String mediaID) {
        this.mediaID = mediaID;
    }

    /**
     * Equality and hash use only mediaID, so an instance from the no-arg constructor has a null id
     * and must not be compared or hashed.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Media media = (Media) obj;
        return mediaID.equals(media.mediaID);
    }

    @Override
    public int hashCode() {
        return mediaID.hashCode();
    }

    /**
     * Gives baseUrl/video/path for videos and an empty string for any other type; type must be
     * non-null here because it is read directly, unlike in getType.
     */
    public String getVideoUrl() {
        if (!type.equals(VIDEO))
            return "";
        return baseUrl + "/" + type + "/" + getVideo().filePath;
    }

    public String getAudioUrl() {
        if (!type.equals(AUDIO))
            return "";
        return baseUrl + "/" + type + "/" + getAudio().filePath;
    }

    /**
     * Snaps size down to a table entry, with the last bracketing pair winning: 150 gives 100,
     * exactly 100 gives 100, and values below 0 or above 2000 fall back to 2000. Exactly 2000
     * gives 1800 because the last pair checked is 1800 to 2000. With ration s and size 400 the
     * segment is sx400. Non-photos and a missing payload return null, and snapped sizes above 1500
     * switch to the big version.
     */
    public String getPhotoUrl(int size, String ration) {
        int[] validSize = new int[]{
                0,
                10,
                20,
                40,
                80,
                100,
                200,
                400,
                800,
                1000,
                1200,
                1400,
                1800,
                2000
        };
        int newsSize = validSize[13];

        for (int i = 1; i < 14; i++) {
            if (validSize[i - 1] <= size && validSize[i] >= size) {
                newsSize = validSize[i - 1];
            }
        }

        String useSize = ration + "x" + newsSize;

        if (!type.equals(PHOTO))
            return null;

        if (getPhoto() == null)
            return null;

        String version = getPhoto().getVersion();

        if (newsSize > 1500) {
            version = getPhoto().getVersionBig();
        }

        return BASE_IMAGE_URL + useSize + "/" + getUseType() + "/" + version + "/" + getMediaID() + "." + getPhoto().getExtension();
    }

    /**
     * Passes the photo's stored x as the requested size with the original ratio code.
     */
    public String getPhotoUrlOriginalSize() {
        if (getPhoto() == null)
            return null;
        return getPhotoUrl(getPhoto().getX(), RATIO_ORIGINAL);
    }

    public String getMediaID() {
        return mediaID;
    }

    public String getUri() {
        return uri;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUseType() {
        return useType;
    }

    public String getUriOwner() {
        return uriOwner;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Returns the payload only for photo type, so the deserializer must have stored a Photo for
     * it.
     */
    public Media.Photo getPhoto() {
        if (!type.equals(PHOTO))
            return null;
        return (Media.Photo) data;
    }

    public Media.Video getVideo() {
        if (!type.equals(VIDEO))
            return null;
        return (Media.Video) data;
    }

    public Audio getAudio() {
        if (!type.equals(AUDIO))
            return null;
        return (Audio) data;
    }


    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    public class Photo implements Serializable {

        private int x;
        private int y;
        private double ratio;
        @SerializedName("ext")
        private String extension;
        private String version;
        @SerializedName("version_orig")
        private String versionOriginal;
        @SerializedName("version_big")
        private String versionBig;

        public Photo() {

        }

        public String getVersion() {
            return version;
        }

        public String getVersionBig() {
            return versionBig;
        }

        public String getVersionOriginal() {
            return versionOriginal;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public double getRatio() {
            return ratio;
        }

        public String getExtension() {
            return extension;
        }

        /**
         * Snaps size exactly as getPhotoUrl does, then derives a height from the snapped width per
         * code: o divides by ratio, s keeps it, h takes two thirds, v takes five thirds. For
         * example, 1400 with v gives about 2333, which is above 2048, so the result is true. An
         * unknown code leaves s at 0 and returns false.
         */
        public boolean hasToBeResize(int size, String ration) {
            int[] validSize = new int[]{
                    0,
                    10,
                    20,
                    40,
                    80,
                    100,
                    200,
                    400,
                    800,
                    1000,
                    1200,
                    1400,
                    1800,
                    2000
            };
            int newsSize = validSize[13];

            for (int i = 1; i < 14; i++) {
                if (validSize[i - 1] <= size && validSize[i] >= size) {
                    newsSize = validSize[i - 1];
                }
            }

            double s = 0;
            switch (ration) {
                case RATIO_ORIGINAL:
                    s = newsSize / ratio;
                    break;
                case RATIO_1_TO_1:
                    s = newsSize;
                    break;
                case RATIO_3_TO_2:
                    s = newsSize * 1.0 / 3.0 * 2.0;
                    break;
                case RATIO_3_TO_5:
                    s = newsSize * 1.0 / 3.0 * 5.0;
                    break;
            }

            return s > 2048 ? true : false;
        }

        /**
         * The longer side becomes 2048 and the other comes from ratio, truncated: with x=1000,
         * y=2000 and ratio 0.5, X is 1024 and Y is 2048. When x equals y, both sides come from
         * ratio.
         */
        public int getResizedX() {
            if (x > y) {
                return 2048;
            }
            return (int) (ratio * 2048);
        }

        public int getResizedY() {
            if (y > x) {
                return 2048;
            }
            return (int) (2048.0 / ratio);
        }
    }

    public class Video implements Serializable {

        /**
         * Shared by the annotation and by MediaDeserializer, which fills the preview's photo
         * payload by hand.
         */
        public static final String PREVIEW_PHOTO = "thumb";

        @SerializedName("path")
        private String filePath;
        @SerializedName(PREVIEW_PHOTO)
        private Media previewPhoto;
        private int duration;
        private int x;
        private int y;
        @SerializedName("status")
        private String convertationStatus;
        @SerializedName("tmp_path")
        private String temporaryFilePath;

        public Video() {

        }

        public Media getPreviewPhoto() {
            return previewPhoto;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getDuration() {
            return duration;
        }
    }

    public class Audio implements Serializable {
        @SerializedName("file_name")
        private String originalFileName;
        @SerializedName("path")
        private String filePath;
        private int duration;
        private String title;
        private String album;
        private String year;
        private String style;
        @SerializedName("track")
        private String trackNumber;
        private String author;

        public Audio() {

        }

        public int getDuration() {
            return duration;
        }
    }
}
