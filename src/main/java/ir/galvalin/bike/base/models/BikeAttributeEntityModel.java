/*
 * Extends the bike header with four more parallel requests: themes with their topic counts,
 * models, popular topics and bikes on sale. Each result is stored on the shared response object.
 * The theme part is itself two request chains. Per-theme topic counts are each resolved to full
 * theme info by a separate request, then zipped with a general theme list so that themes without
 * topics still appear. Subclasses must supply createModelsParams and getModels, which the merge
 * calls directly.
 */
package ir.galvalin.bike.base.models;

import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.ThemeCountTopic;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.ThemeCountTopicResponse;
import ir.galvalin.api.entities.responses.ThemesResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.bike.models.ThemeWithTopicCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func5;

public abstract class BikeAttributeEntityModel<ResponseClass extends BikeAttributeEntityResponse >
    extends BaseBikeModel<ResponseClass>
    implements IBikeAttributeEntityModel<ResponseClass>
{
  @Override
  public Observable<ResponseBase<ResponseClass>> getDataWithHeader(HashMap<String, String> params)
  {
    // All five sources must emit before the combiner runs; a failure in any one fails the whole
    // result, and an empty source yields no combined item.
    return Observable.zip(
        super.getDataWithHeader(params),
        getThemeCountTopics(params),
        getModels(createModelsParams(params)),
        getPopularTopics(params),
        getSaleBikes(params),

        new Func5<ResponseBase<ResponseClass>,
            List<ThemeWithTopicCount>,
            ResponseBase<ModelsResponse>,
            ResponseBase<TopicsResponse>,
            ResponseBase<BikesResponse>,
            ResponseBase<ResponseClass>
            >()
        {
          @Override
          public ResponseBase<ResponseClass> call(
              ResponseBase<ResponseClass> responseBase,
              List<ThemeWithTopicCount> themeWithTopicCounts,
              ResponseBase<ModelsResponse> modelsResponseBase,
              ResponseBase<TopicsResponse> popularTopicsResponseBase,
              ResponseBase<BikesResponse> saleBikesResponseBase
          )
          {
            // Without data there is nothing to fill, so the response passes on unchanged and the
            // other four results are dropped.
            if (responseBase.getData() == null)
              return responseBase;

            // Non-null entries are copied into a new ArrayList because setThemes takes an
            // ArrayList while the source is only a List.
            ArrayList<ThemeWithTopicCount> themeWithTopicCountList = new ArrayList<>();

            for (int i = 0; i < themeWithTopicCounts.size(); i++)
            {
              if (themeWithTopicCounts.get(i) != null)
                themeWithTopicCountList.add(themeWithTopicCounts.get(i));
            }

            responseBase.getData().setThemes(themeWithTopicCountList);

            if (modelsResponseBase.getData() != null)
            {
              // If the models response has no data, both fields keep their defaults: 0, and null,
              // which getModels turns into an empty list.
              responseBase.getData().setModelsCount(modelsResponseBase.getData().getCount());
              responseBase.getData().setModels(modelsResponseBase.getData().getItems());
            }

            // Popular topics and sale bikes stay null when their responses lack data; the getter
            // turns a null saleBikes into an empty list, but popularTopics stays null.
            if (popularTopicsResponseBase.getData() != null)
              responseBase.getData().setPopularTopics(popularTopicsResponseBase.getData().getItems());

            if (saleBikesResponseBase.getData() != null)
              responseBase.getData().setSaleBikes(saleBikesResponseBase.getData().getItems());

            return responseBase;
          }
        }
    );
  }

  /**
   * Returns the themes that have topic counts, sorted, followed by every other listed theme paired
   * with a count of 0.
   */
  private Observable<List<ThemeWithTopicCount>> getThemeCountTopics(HashMap<String, String> params)
  {
    Observable<List<ThemeWithTopicCount>> themeTopicCountTopics =
              ServiceFabric.
                  getThemeService().
                  getThemesCountTopics(params).flatMap(
                  new Func1<ResponseBase<ThemeCountTopicResponse>, Observable<List<ThemeWithTopicCount>>>()
                  {
                    @Override
                    public Observable<List<ThemeWithTopicCount>> call(ResponseBase<ThemeCountTopicResponse> themeCountTopicResponseBase)
                    {
                      // Each count entry triggers its own theme info request, and the result
                      // selector pairs that entry with its response. flatMap does not keep input
                      // order, so the pairs can arrive in any order until the later sort.
                      // getData() of the counts response must be non-null here.
                      return Observable.from(themeCountTopicResponseBase.getData().getItems()).flatMap(
                          new Func1<ThemeCountTopic, Observable<ResponseBase<ThemesResponse>>>()
                          {
                            @Override
                            public Observable<ResponseBase<ThemesResponse>> call(ThemeCountTopic themeCountTopic)
                            {
                              HashMap<String, String> params = new HashMap<>();
                              // These inner params shadow the outer ones, so this lookup sends
                              // only the theme id and none of the caller's filters.
                              params.put("theme_ids", themeCountTopic.getThemeId());

                              return ServiceFabric.
                                  getThemeService().
                                  getThemesInfo(params);
                            }
                          },
                          new Func2<ThemeCountTopic, ResponseBase<ThemesResponse>, ThemeWithTopicCount>()
                          {
                            @Override
                            public ThemeWithTopicCount call(ThemeCountTopic themeCountTopic,
                                                            ResponseBase<ThemesResponse> themesResponseBase)
                            {
                              if (themesResponseBase.getData() != null &&
                                  themesResponseBase.getData().getItems() != null &&
                                  !themesResponseBase.getData().getItems().isEmpty())
                              {
                                return new ThemeWithTopicCount(themesResponseBase.getData().getItems().get(0), themeCountTopic.getCount());
                              }
                              else
                              {
                                // A null marks a theme whose info came back empty; the zip below
                                // removes these entries before sorting.
                                return null;
                              }
                            }
                          }
                      ).toList();
                    }
                  }
              ).observeOn(AndroidSchedulers.mainThread());


    HashMap<String, String> themeParams = new HashMap<>();
    // The general theme list is requested with count 100 and does not use the caller's params.
    themeParams.put("count", "100");

    Observable<ResponseBase<ThemesResponse>> themes =
        ServiceFabric.
            getThemeService().
            getThemes(themeParams).
            observeOn(AndroidSchedulers.mainThread());

    return Observable.zip(
        themeTopicCountTopics,
        themes,
        new Func2<List<ThemeWithTopicCount>, ResponseBase<ThemesResponse>,List<ThemeWithTopicCount>>()
        {
          @Override
          public List<ThemeWithTopicCount> call(List<ThemeWithTopicCount> themeWithTopicCounts,
                                                ResponseBase<ThemesResponse> themesResponseBase)
          {
            // Null entries, themes whose info lookup returned nothing, are dropped first.
            themeWithTopicCounts.removeAll(Collections.singleton(null));
            // Sorting uses ThemeWithTopicCount's own ordering and runs before padding, so the
            // zero-count themes always follow the sorted block.
            Collections.sort(themeWithTopicCounts);

            // themes without topics are appended after the counted ones with a count of 0
            List<ThemeWithTopicCount> themeWhitTopicCountsWithoutCount = new ArrayList<>(themeWithTopicCounts);

            // If the theme list is missing or empty, only the counted themes are returned.
            if (themesResponseBase.getData() != null &&
                themesResponseBase.getData().getItems() != null &&
                !themesResponseBase.getData().getItems().isEmpty())
            {
              ArrayList<Theme> themes = themesResponseBase.getData().getItems();

              for (int i = 0; i < themes.size(); i++)
              {
                // Membership is decided by Theme.equals against the counted themes only.
                if (! isThemeAlreadyExist(themes.get(i), themeWithTopicCounts))
                  themeWhitTopicCountsWithoutCount.add(new ThemeWithTopicCount(themes.get(i),0));
              }
            }

            return themeWhitTopicCountsWithoutCount;
          }
        }
    );

  }

  /**
   * Linear scan using Theme.equals. Every entry must be non-null, which holds because the caller
   * removes null entries first.
   */
  private boolean isThemeAlreadyExist(Theme theme, List<ThemeWithTopicCount> themeWithTopicCounts)
  {
    for (int i = 0; i < themeWithTopicCounts.size(); i++)
    {
      if (themeWithTopicCounts.get(i).getTheme().equals(theme))
        return true;
    }
    return false;
  }

  private Observable<ResponseBase<BikesResponse>> getSaleBikes(final HashMap<String, String> params)
  {
    // The sale and extends keys go onto a copy, leaving the caller's map unchanged for the other
    // requests.
    HashMap<String, String> saleParams = new HashMap<>(params);
    saleParams.put("sale", "sell");

    // The extends list names the picture, vendor and model references of each bike; the map step
    // below links each bike to the media, models and vendors carried in the response.
    saleParams.put("extends",
                   "bikes.pic_id, bikes.vendor_id, bikes.model_id");

    return ServiceFabric.
        getOldBikeService().
        getBikes(saleParams).
        map(new Func1<ResponseBase<BikesResponse>, ResponseBase<BikesResponse>>()
        {
          @Override
          public ResponseBase<BikesResponse> call(final ResponseBase<BikesResponse> bikesResponseBase)
          {
            // getData() and its item list must be non-null; an empty list skips the linking loop.
            if (bikesResponseBase.getData().getItems().isEmpty())
              return bikesResponseBase;

            ArrayList<Bike> bikes = bikesResponseBase.getData().getItems();

            for (int i = 0; i < bikes.size(); i++)
            {
              // Each bike resolves its own media, model and vendor from the shared lists carried
              // in the same response.
              bikes.get(i).fillMedia(bikesResponseBase.getData().getMedia());
              bikes.get(i).fillModel(bikesResponseBase.getData().getModels());
              bikes.get(i).fillVendor(bikesResponseBase.getData().getVendors());
            }

            return bikesResponseBase;
          }
        }).observeOn(AndroidSchedulers.mainThread());
  }

  private Observable<ResponseBase<TopicsResponse>> getPopularTopics(HashMap<String, String> params)
  {
    HashMap<String, String> popularParams = new HashMap<>(params);
    // The caller's filters are kept, with order set to popular.
    popularParams.put("order", "popular");

    Observable<ResponseBase<TopicsResponse>> popularTopicObservable =
        ServiceFabric.
            getOldTopicService().
            getTopics(popularParams).observeOn(AndroidSchedulers.mainThread());

    // The raw topic stream is passed to ModelUtils.getFullTopics, and the header zip waits on the
    // observable it returns.
    return ModelUtils.getFullTopics(popularTopicObservable);
  }
}
