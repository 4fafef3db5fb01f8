/*
 * Returns the URI held by a map object's data when it is a CompanyAddress or ClubAddress; any
 * other type, or null, gives an empty string.
 */
package ir.galvalin.mapnew;

import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.club.info.models.ClubAddress;
import ir.galvalin.map.IMapObjectData;

public class MapObjectMapping {
    public static String getAddressUri(IMapObjectData data) {
        String uri = "";
        if (data instanceof CompanyAddress) {
            uri = ((CompanyAddress) data).getUri();
        }
        if(data instanceof ClubAddress)
            uri = ((ClubAddress) data).getUri();
        return uri;
    }
}
