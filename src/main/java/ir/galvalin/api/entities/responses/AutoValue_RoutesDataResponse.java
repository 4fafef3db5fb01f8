/*
 * Converts a RoutesDataResponse to and from a JSON object whose sole "routes" key holds an array
 * of Route values. The nested adapter does all the work. write opens the object, writes the list
 * or null, and closes it. read walks every key, decodes "routes" through a cached adapter for
 * List<Route>, skips everything else and then builds the instance.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.galvalin.api.entities.routes.route.Route;

import java.io.IOException;
import java.util.List;

final class AutoValue_RoutesDataResponse extends $AutoValue_RoutesDataResponse {
  AutoValue_RoutesDataResponse(final List<Route> routes) {
    super(routes);
  }

  static final class GsonTypeAdapter extends TypeAdapter<RoutesDataResponse> {
    private final Gson gson;
    /**
     * Filled lazily by whichever of write or read runs first, then reused by both.
     */
    private volatile TypeAdapter<List<Route>> list__route_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RoutesDataResponse object) throws IOException {
      // A null response is written as the bare JSON literal null, with no surrounding object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("routes");
      if (object.routes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Route>> list__route_adapter = this.list__route_adapter;
        if (list__route_adapter == null) {
          this.list__route_adapter = list__route_adapter = (TypeAdapter<List<Route>>) gson.getAdapter(TypeToken.getParameterized(List.class, Route.class));
        }
        list__route_adapter.write(jsonWriter, object.routes());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public RoutesDataResponse read(final JsonReader jsonReader) throws IOException {
      // Only a JSON null at the top level returns null. Any other non-object token makes
      // beginObject throw IllegalStateException.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<Route> routes = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Skipping nulls here keeps a null "routes" value from reaching the list adapter, so
        // routes stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "routes": {
            TypeAdapter<List<Route>> list__route_adapter = this.list__route_adapter;
            if (list__route_adapter == null) {
              this.list__route_adapter = list__route_adapter = (TypeAdapter<List<Route>>) gson.getAdapter(TypeToken.getParameterized(List.class, Route.class));
            }
            // Each Route element is decoded by the adapter Gson finds for Route, so its fields
            // follow that type's own mapping.
            routes = list__route_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"routes":[],"page":2} gives an empty list and drops "page".
      return new AutoValue_RoutesDataResponse(routes);
    }

    @Override
    public String toString() {
      final StringBuilder result = new StringBuilder();
      result.append("TypeAdapter(");
      result.append("RoutesDataResponse");
      result.append(")");
      return result.toString();
    }
  }
}
