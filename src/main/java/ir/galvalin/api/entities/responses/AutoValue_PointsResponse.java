/*
 * Converts a PointsResponse, which bundles eight lists (points, company addresses, club addresses,
 * companies, clubs, media, categories and geo), to and from one JSON object using Gson. Each list
 * has its own key, its own lazily fetched element-typed adapter and its own null handling. write()
 * emits the eight keys in a fixed order, while read() accepts them in any order, skips unknown or
 * null entries and leaves absent lists null. read() then passes all eight lists to the constructor
 * in that constructor's parameter order, not in the order they appeared in the JSON.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.club.info.models.ClubAddress;

import java.io.IOException;
import java.util.List;

final class AutoValue_PointsResponse extends $AutoValue_PointsResponse {
  /**
   * Each list is passed to the superclass unchanged, and any of them may be null. In read()'s call
   * to this constructor, swapping two arguments would not compile, because every parameter has a
   * different element type.
   */
  AutoValue_PointsResponse(
      List<Point> points,
      List<CompanyAddress> companyAddresses,
      List<ClubAddress> clubAddresses,
      List<Company> companies,
      List<Club> clubs,
      List<Media> media,
      List<Category> categories,
      List<Geo> geo) {
    super(points, companyAddresses, clubAddresses, companies, clubs, media, categories, geo);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PointsResponse> {

    /**
     * Every lazy lookup below uses this Gson instance. Its registered adapters therefore decide
     * how each Point, Club, Media or other element is encoded.
     */
    private final Gson gson;
    /**
     * Each of these eight fields starts null and is filled only by the first write() or read()
     * that meets a non-null value for its key. A response carrying only points therefore never
     * looks up the other seven adapters. The fields are volatile so that adapters stored by one
     * thread are seen by others.
     */
    private volatile TypeAdapter<List<Point>> list__point_adapter;
    private volatile TypeAdapter<List<CompanyAddress>> list__companyAddress_adapter;
    private volatile TypeAdapter<List<ClubAddress>> list__clubAddress_adapter;
    private volatile TypeAdapter<List<Company>> list__company_adapter;
    private volatile TypeAdapter<List<Club>> list__club_adapter;
    private volatile TypeAdapter<List<Media>> list__media_adapter;
    private volatile TypeAdapter<List<Category>> list__category_adapter;
    private volatile TypeAdapter<List<Geo>> list__geo_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, PointsResponse object) throws IOException {
      // A null response is written as a JSON null instead of an object with eight null keys.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in this order: points, company_addresses, club_addresses, companies,
      // clubs, media, categories, geo. Readers of this output must not depend on that order, since
      // read() itself ignores it.
      jsonWriter.name("points");
      if (object.points() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same adapter.
        TypeAdapter<List<Point>> list__point_adapter = this.list__point_adapter;
        if (list__point_adapter == null) {
          // TypeToken.getParameterized builds List<Point> so that Gson converts each element with
          // the Point adapter. The cast is unchecked because the token's type is not known
          // statically. The same pattern repeats for all eight lists.
          this.list__point_adapter = list__point_adapter = (TypeAdapter<List<Point>>) gson.getAdapter(TypeToken.getParameterized(List.class, Point.class));
        }
        list__point_adapter.write(jsonWriter, object.points());
      }
      // The accessor companyAddresses() maps to the snake_case key company_addresses. read()
      // matches the same literal, so renaming only one side would make this list come back as
      // null.
      jsonWriter.name("company_addresses");
      if (object.companyAddresses() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<CompanyAddress>> list__companyAddress_adapter = this.list__companyAddress_adapter;
        if (list__companyAddress_adapter == null) {
          this.list__companyAddress_adapter = list__companyAddress_adapter = (TypeAdapter<List<CompanyAddress>>) gson.getAdapter(TypeToken.getParameterized(List.class, CompanyAddress.class));
        }
        list__companyAddress_adapter.write(jsonWriter, object.companyAddresses());
      }
      // The key club_addresses mirrors company_addresses. Its elements are ClubAddress objects,
      // and the Gson instance must be able to handle that type.
      jsonWriter.name("club_addresses");
      if (object.clubAddresses() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<ClubAddress>> list__clubAddress_adapter = this.list__clubAddress_adapter;
        if (list__clubAddress_adapter == null) {
          this.list__clubAddress_adapter = list__clubAddress_adapter = (TypeAdapter<List<ClubAddress>>) gson.getAdapter(TypeToken.getParameterized(List.class, ClubAddress.class));
        }
        list__clubAddress_adapter.write(jsonWriter, object.clubAddresses());
      }
      jsonWriter.name("companies");
      if (object.companies() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Company>> list__company_adapter = this.list__company_adapter;
        if (list__company_adapter == null) {
          this.list__company_adapter = list__company_adapter = (TypeAdapter<List<Company>>) gson.getAdapter(TypeToken.getParameterized(List.class, Company.class));
        }
        list__company_adapter.write(jsonWriter, object.companies());
      }
      jsonWriter.name("clubs");
      if (object.clubs() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Club>> list__club_adapter = this.list__club_adapter;
        if (list__club_adapter == null) {
          this.list__club_adapter = list__club_adapter = (TypeAdapter<List<Club>>) gson.getAdapter(TypeToken.getParameterized(List.class, Club.class));
        }
        list__club_adapter.write(jsonWriter, object.clubs());
      }
      jsonWriter.name("media");
      if (object.media() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Media>> list__media_adapter = this.list__media_adapter;
        if (list__media_adapter == null) {
          this.list__media_adapter = list__media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
        }
        list__media_adapter.write(jsonWriter, object.media());
      }
      jsonWriter.name("categories");
      if (object.categories() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Category>> list__category_adapter = this.list__category_adapter;
        if (list__category_adapter == null) {
          this.list__category_adapter = list__category_adapter = (TypeAdapter<List<Category>>) gson.getAdapter(TypeToken.getParameterized(List.class, Category.class));
        }
        list__category_adapter.write(jsonWriter, object.categories());
      }
      jsonWriter.name("geo");
      if (object.geo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Geo>> list__geo_adapter = this.list__geo_adapter;
        if (list__geo_adapter == null) {
          this.list__geo_adapter = list__geo_adapter = (TypeAdapter<List<Geo>>) gson.getAdapter(TypeToken.getParameterized(List.class, Geo.class));
        }
        list__geo_adapter.write(jsonWriter, object.geo());
      }
      // A null list still occupies its slot as name plus null, so all eight names are written,
      // subject to the writer's serializeNulls setting.
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public PointsResponse read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole response returns null rather than an object with empty lists.
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each list starts null and stays null unless its key appears with a non-null value. read()
      // never substitutes an empty list.
      List<Point> points = null;
      List<CompanyAddress> companyAddresses = null;
      List<ClubAddress> clubAddresses = null;
      List<Company> companies = null;
      List<Club> clubs = null;
      List<Media> media = null;
      List<Category> categories = null;
      List<Geo> geo = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here, before the switch, so no element-list adapter is ever
        // asked to read a JSON null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may come in any order. For example, {"geo":[...],"points":[],"foo":1,"clubs":null}
        // sets geo from its array and points to an empty list, skips foo through the default case
        // and clubs through the null check, and leaves the other five lists null.
        switch (_name) {
          case "points": {
            TypeAdapter<List<Point>> list__point_adapter = this.list__point_adapter;
            if (list__point_adapter == null) {
              this.list__point_adapter = list__point_adapter = (TypeAdapter<List<Point>>) gson.getAdapter(TypeToken.getParameterized(List.class, Point.class));
            }
            points = list__point_adapter.read(jsonReader);
            break;
          }
          case "company_addresses": {
            TypeAdapter<List<CompanyAddress>> list__companyAddress_adapter = this.list__companyAddress_adapter;
            if (list__companyAddress_adapter == null) {
              this.list__companyAddress_adapter = list__companyAddress_adapter = (TypeAdapter<List<CompanyAddress>>) gson.getAdapter(TypeToken.getParameterized(List.class, CompanyAddress.class));
            }
            companyAddresses = list__companyAddress_adapter.read(jsonReader);
            break;
          }
          case "club_addresses": {
            TypeAdapter<List<ClubAddress>> list__clubAddress_adapter = this.list__clubAddress_adapter;
            if (list__clubAddress_adapter == null) {
              this.list__clubAddress_adapter = list__clubAddress_adapter = (TypeAdapter<List<ClubAddress>>) gson.getAdapter(TypeToken.getParameterized(List.class, ClubAddress.class));
            }
            clubAddresses = list__clubAddress_adapter.read(jsonReader);
            break;
          }
          case "companies": {
            TypeAdapter<List<Company>> list__company_adapter = this.list__company_adapter;
            if (list__company_adapter == null) {
              this.list__company_adapter = list__company_adapter = (TypeAdapter<List<Company>>) gson.getAdapter(TypeToken.getParameterized(List.class, Company.class));
            }
            companies = list__company_adapter.read(jsonReader);
            break;
          }
          case "clubs": {
            TypeAdapter<List<Club>> list__club_adapter = this.list__club_adapter;
            if (list__club_adapter == null) {
              this.list__club_adapter = list__club_adapter = (TypeAdapter<List<Club>>) gson.getAdapter(TypeToken.getParameterized(List.class, Club.class));
            }
            clubs = list__club_adapter.read(jsonReader);
            break;
          }
          case "media": {
            TypeAdapter<List<Media>> list__media_adapter = this.list__media_adapter;
            if (list__media_adapter == null) {
              this.list__media_adapter = list__media_adapter = (TypeAdapter<List<Media>>) gson.getAdapter(TypeToken.getParameterized(List.class, Media.class));
            }
            media = list__media_adapter.read(jsonReader);
            break;
          }
          case "categories": {
            TypeAdapter<List<Category>> list__category_adapter = this.list__category_adapter;
            if (list__category_adapter == null) {
              this.list__category_adapter = list__category_adapter = (TypeAdapter<List<Category>>) gson.getAdapter(TypeToken.getParameterized(List.class, Category.class));
            }
            categories = list__category_adapter.read(jsonReader);
            break;
          }
          case "geo": {
            TypeAdapter<List<Geo>> list__geo_adapter = this.list__geo_adapter;
            if (list__geo_adapter == null) {
              this.list__geo_adapter = list__geo_adapter = (TypeAdapter<List<Geo>>) gson.getAdapter(TypeToken.getParameterized(List.class, Geo.class));
            }
            geo = list__geo_adapter.read(jsonReader);
            break;
          }
          // Unrecognized keys are skipped with their whole value, nested arrays and objects
          // included. This also covers camelCase spellings such as companyAddresses, which do not
          // match the snake_case cases above.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Succeeds because the loop has read or skipped every value, so only the closing brace
      // remains.
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order, independent of the order in which keys
      // appeared in the JSON.
      return new AutoValue_PointsResponse(
          points,
          companyAddresses,
          clubAddresses,
          companies,
          clubs,
          media,
          categories,
          geo);
    }

    @Override
    public String toString() {
      // Names the handled type in this adapter's string form.
      return "TypeAdapter(" + "PointsResponse" + ")";
    }
  }
}
