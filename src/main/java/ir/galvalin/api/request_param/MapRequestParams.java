/*
 * Builds the query-parameter maps that map screens send when asking the server for objects inside
 * a geographic box. Both static builders write a rounded zoom level and two corners, left-bottom
 * (lb_) and right-top (rt_), as decimal strings, then pass the same map to Extends with the same
 * set of field paths. One builder takes explicit LatLngBounds plus a zoom and also adds a prefixes
 * filter; the other reads the camera zoom and visible region from a live GoogleMap.
 */
package ir.galvalin.api.request_param;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ir.galvalin.api.Extends;
import ir.galvalin.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;

public class MapRequestParams {

    /**
     * The class only holds static builders, so construction is blocked.
     */
    private MapRequestParams() {
    }


    public static HashMap<String, String> getPlacesObjectsRequestParams(LatLngBounds latLngBounds, float zoom) {
        HashMap<String, String> map = new HashMap<>();

        // Math.round on a float yields an int, so a zoom of 14.5 becomes "15" and 14.4 becomes
        // "14".
        map.put("zoom", Integer.toString(Math.round(zoom)));
        map.put("lb_latitude", Double.toString(latLngBounds.southwest.latitude));
        map.put("lb_longitude", Double.toString(latLngBounds.southwest.longitude));
        map.put("rt_latitude", Double.toString(latLngBounds.northeast.latitude));
        map.put("rt_longitude", Double.toString(latLngBounds.northeast.longitude));
        // The four prefixes are sent as one value, joined by StringUtils, rather than as repeated
        // keys.
        map.put("prefixes", StringUtils.joinStringsByComma(
                Arrays.asList("user", "company_addr", "club_addr", "place")
        ));

        Extends.create()
                .add("map_objects.uri")
                .add("company_addresses.company_id")
                .add("companies.sub_uri")
                .add("companies.logo_id")
                .add("companies.description")
                .add("club_addresses.club_id")
                .add("clubs.description")
                .add("clubs.logo_id")
                .add("users.geostatus")
                .add("users.pic_id")
                .addIntoMap(map);
        return map;
    }

    public static HashMap<String, String> getAllObjectsRequestParams(GoogleMap googleMap) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("zoom", Integer.toString(Math.round(googleMap.getCameraPosition().zoom)));

        // farLeft is the top-left corner of the visible region
        // and nearRight is the bottom-right one.
        LatLng farLeft = googleMap.getProjection().getVisibleRegion().farLeft;
        LatLng nearRight = googleMap.getProjection().getVisibleRegion().nearRight;

        // The corners are mixed from both points: with farLeft at (35.8, 51.2) and nearRight at
        // (35.6, 51.5), lb becomes (35.6, 51.2) and rt becomes (35.8, 51.5).
        map.put("lb_latitude", Double.toString(nearRight.latitude));
        map.put("lb_longitude", Double.toString(farLeft.longitude));
        map.put("rt_latitude", Double.toString(farLeft.latitude));
        map.put("rt_longitude", Double.toString(nearRight.longitude));

        Extends.create()
                .add("map_objects.uri")
                .add("company_addresses.company_id")
                .add("companies.sub_uri")
                .add("companies.description")
                .add("companies.logo_id")
                .add("club_addresses.club_id")
                .add("clubs.description")
                .add("clubs.logo_id")
                .add("users.geostatus")
                .add("users.pic_id")
                .addIntoMap(map);
        return map;
    }
}
