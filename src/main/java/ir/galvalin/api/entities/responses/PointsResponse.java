/*
 * AutoValue value for a points payload: the points plus the club and company addresses, media,
 * categories, clubs, companies and geo entries sent with them. Gson builds it through the adapter
 * from typeAdapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.club.info.models.ClubAddress;

import java.util.List;

@AutoValue
public abstract class PointsResponse {
    public static TypeAdapter<PointsResponse> typeAdapter(Gson gson) {
        return new AutoValue_PointsResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Point> points();

    /**
     * The two address lists use snake_case keys, while the other properties use their method names
     * as keys.
     */
    @SerializedName("club_addresses")
    public abstract List<ClubAddress> clubAddresses();

    @SerializedName("company_addresses")
    public abstract List<CompanyAddress> companyAddresses();

    public abstract List<Media> media();

    public abstract List<Category> categories();

    public abstract List<Club> clubs();

    public abstract List<Company> companies();

    public abstract List<Geo> geo();
}
