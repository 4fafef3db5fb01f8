/*
 * Static helpers for API calls. They build base request-parameter maps (deprecated), find an
 * entity in a list by its id, and turn upload-adapter items into indexed block form fields. Most
 * lookups build a probe object from the id and call List.indexOf, so whether an element matches
 * depends on that type's equals. A null list gives null, and so does an id with no match.
 */
package ir.galvalin.api;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.Event;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.club.info.models.ClubAddress;
import ir.galvalin.media.upload.views.BaseUploadMediaAdapter;
import ir.galvalin.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

public class APIUtils {

    /**
     * device_hash is added only when the device hash is neither null nor empty; the client entries
     * are always present.
     */
    @Deprecated
    public static HashMap<String, String> createBaseAuthParameters() {

        HashMap<String, String> baseAuthParameters = new HashMap<>();

        baseAuthParameters.put("client_id", "YOUR_CLIENT_ID");
        baseAuthParameters.put("client_key", "YOUR_CLIENT_KEY");

        final String deviceHash = Application.getUniqueDeviceHash();
        if (!Utils.isNullOrEmpty(deviceHash)) {
            baseAuthParameters.put("device_hash", deviceHash);
        }

        return baseAuthParameters;
    }

    /**
     * A TreeMap returns its keys in alphabetical order, so access_token comes before def_lang.
     * With no stored access token, the map is empty.
     */
    @Deprecated
    public static TreeMap<String, String> createBaseParametersSorted() {

        final TreeMap<String, String> baseParameters = new TreeMap<>();

        if (Preferences.loadAccessToken() != null) {
            baseParameters.put("def_lang", Preferences.loadDefLang());
            baseParameters.put("access_token", Preferences.loadAccessToken());
        }

        return baseParameters;
    }

    /**
     * Same entries as the sorted variant, but iteration order is not defined.
     */
    @Deprecated
    public static HashMap<String, String> createBaseParameters() {

        HashMap<String, String> baseParameters = new HashMap<>();

        if (Preferences.loadAccessToken() != null) {
            baseParameters.put("def_lang", Preferences.loadDefLang());
            baseParameters.put("access_token", Preferences.loadAccessToken());
        }

        return baseParameters;
    }

    /**
     * Unlike the other lookups, this one also returns null early for a null id instead of building
     * a probe from it.
     */
    public static Media getMediaById(List<Media> listMedia, String mediaId) {
        if (listMedia == null) {
            return null;
        }
        if (mediaId == null) {
            return null;
        }

        final Media media = new Media(mediaId);

        final int index = listMedia.indexOf(media);
        return index > -1 ? listMedia.get(index) : null;
    }

    public static Topic getTopicById(List<Topic> listTopic, String topicId) {
        if (listTopic == null) {
            return null;
        }

        // From here on, a null id is passed straight to the probe's constructor.
        final Topic topic = new Topic(topicId);

        final int index = listTopic.indexOf(topic);
        return index > -1 ? listTopic.get(index) : null;
    }

    public static Vendor getVendorById(List<Vendor> listVendor, String vendorId) {
        if (listVendor == null) {
            return null;
        }

        final Vendor vendor = new Vendor(vendorId);

        final int index = listVendor.indexOf(vendor);
        return index > -1 ? listVendor.get(index) : null;
    }

    public static Model getModelById(List<Model> listModel, String modelId) {
        if (listModel == null) {
            return null;
        }

        final Model model = new Model(modelId);

        final int index = listModel.indexOf(model);
        return index > -1 ? listModel.get(index) : null;
    }

    public static User getUserById(List<User> users, String userId) {

        if (users == null) {
            return null;
        }

        final User user = new User(userId);

        final int index = users.indexOf(user);
        return index > -1 ? users.get(index) : null;
    }

    public static Theme getThemeById(List<Theme> listTheme, String themeId) {
        if (listTheme == null) {
            return null;
        }

        final Theme theme = new Theme(themeId);

        final int index = listTheme.indexOf(theme);
        return index > -1 ? listTheme.get(index) : null;
    }

    public static Type getTypeById(List<Type> listType, String typeId) {
        if (listType == null) {
            return null;
        }

        final Type type = new Type(typeId);

        final int index = listType.indexOf(type);
        return index > -1 ? listType.get(index) : null;
    }

    public static Bike getBikeById(List<Bike> listBike, String bikeId) {
        if (listBike == null) {
            return null;
        }

        final Bike myBike = new Bike(bikeId);

        final int index = listBike.indexOf(myBike);
        return index > -1 ? listBike.get(index) : null;
    }

    public static Geo getGeoByCountryCode(List<Geo> geos, String countryCode) {

        if (geos == null) {
            return null;
        }

        final Geo geo = new Geo(countryCode);

        final int index = geos.indexOf(geo);
        return index > -1 ? geos.get(index) : null;
    }

    /**
     * Compares getGeoId directly instead of using equals. The loop does not stop at a match, so
     * the last matching element is returned.
     */
    public static Geo getGeoById(List<Geo> geos, String geoId) {

        if (geos == null) {
            return null;
        }

        int index = -1;
        for (int i=0; i<geos.size(); i++) {
            if (geos.get(i).getGeoId().equals(geoId)) {
                index = i;
            }
        }

        return index > -1 ? geos.get(index) : null;
    }

    public static Event getEventById(List<Event> listEvent, String eventId) {

        if (listEvent == null) {
            return null;
        }

        final Event event = new Event(eventId);

        final int index = listEvent.indexOf(event);
        return index > -1 ? listEvent.get(index) : null;
    }

    public static Comment getCommentById(List<Comment> comments, String commentId) {

        if (comments == null) {
            return null;
        }

        final Comment comment = new Comment(commentId);

        final int index = comments.indexOf(comment);
        return index > -1 ? comments.get(index) : null;    }

    public static Club getClubById(List<Club> clubList, String clubId) {

        if (clubList == null) {
            return null;
        }

        final Club club = new Club(clubId);

        final int index = clubList.indexOf(club);
        return index > -1 ? clubList.get(index) : null;    }

    public static ClubAddress getClubAddressById(List<ClubAddress> clubAddresses, String clubId) {

        if (clubAddresses == null) {
            return null;
        }

        final ClubAddress clubAddress = new ClubAddress(clubId);

        final int index = clubAddresses.indexOf(clubAddress);
        return index > -1 ? clubAddresses.get(index) : null;    }

    public static Company getCompanyById(List<Company> companies, String companyId) {

        if (companies == null) {
            return null;
        }

        final Company company = new Company(companyId);

        final int index = companies.indexOf(company);
        return index > -1 ? companies.get(index) : null;    }

    public static Community getCommunityById(List<Community> communities, String communityId) {

        if (communities == null) {
            return null;
        }

        final Community community = new Community(communityId);

        final int index = communities.indexOf(community);
        return index > -1 ? communities.get(index) : null;    }

    public static Category getCategoryById(List<Category> categories, String categoryId) {

        if (categories == null) {
            return null;
        }

        final Category category = new Category(categoryId);

        final int index = categories.indexOf(category);
        return index > -1 ? categories.get(index) : null;
    }

    public static CompanyAddress getCompanyAddressById(List<CompanyAddress> companyAddresses, String companyId) {

        if (companyAddresses == null) {
            return null;
        }

        final CompanyAddress companyAddress = new CompanyAddress(companyId);

        final int index = companyAddresses.indexOf(companyAddress);
        return index > -1 ? companyAddresses.get(index) : null;
    }

    /**
     * Same as the prefixed form with an empty prefix, so keys look like blocks[0][type].
     */
    public static Map<String, String> createBlockParameters(BaseUploadMediaAdapter adapter) {

        return createBlockParameters(adapter, "");
    }

    /**
     * Each supported item adds two entries: its type and its value. Example: with prefix "post", a
     * media item m1 followed by a text item "hi" gives postblocks[0][type]=media,
     * postblocks[0][media_id]=m1, postblocks[1][type]=text and postblocks[1][text]=hi.
     */
    public static Map<String, String> createBlockParameters(BaseUploadMediaAdapter adapter, String prefix) {

        final List<BaseUploadMediaAdapter.Item> items = adapter.getItems();
        // Sized for two entries per item.
        final Map<String, String> params = new HashMap<>(items.size() * 2);

        int counter = 0;
        for (BaseUploadMediaAdapter.Item item : items) {

            final String handledType;
            final String handledKey;
            final String handledValue;

            // The media check comes first, so an item that reports itself as media is sent as
            // media even if it is also a TextItem.
            if (item.isMedia()) {

                handledType = "media";
                handledKey = "media_id";
                handledValue = item.unsafeGetMediaId();

            } else if (item instanceof BaseUploadMediaAdapter.TextItem) {

                handledType = "text";
                handledKey = "text";
                handledValue = item.asTextItem().getInner().getText();

            } else {

                Timber.e("skipped item of unsupported type \"%s\"", item.getClass().getCanonicalName());
                // The counter is not incremented for skipped items, so the block indices stay
                // contiguous.
                continue;
            }

            params.put(prefix + "blocks[" + counter + "][type]", handledType);
            params.put(prefix + "blocks[" + counter + "][" + handledKey + "]", handledValue);

            counter++;
        }

        return params;
    }

}
