/*
 * Loads the search history and shapes both history and search responses into one mixed list of
 * adapter items. Each response carries typed entity lists plus an ordered list of URIs. The URIs
 * decide which entities appear and in what order, and each chosen entity gets its media or logo
 * from the response's shared media list before it is added. The resulting list replaces the items
 * in the response data, and a null response or null data is returned unchanged.
 */
package ir.galvalin.search.top.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.BaseSearchModel;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TopSearchModel extends BaseSearchModel implements ITopSearchModel
{
    @Override
    public Observable<ResponseBase<SearchResponse>> getSearchHistory(HashMap<String, String> params)
    {
        // map comes after observeOn, so handleSearchResponse runs on the Android main thread, and
        // history responses get the same shaping as search responses.
        return ServiceFabric.getSearchService().getSearchHistory(params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ResponseBase<SearchResponse>, ResponseBase<SearchResponse>>() {
                    @Override
                    public ResponseBase<SearchResponse> call(ResponseBase<SearchResponse> response) {
                        return handleSearchResponse(response);
                    }
                });
    }

    @Override
    protected ResponseBase<SearchResponse> handleSearchResponse(ResponseBase<SearchResponse> response)
    {
        if (response != null && response.getData() != null) {
            SearchResponse body = response.getData();

            // items is filled in URI order, not list order: if the URIs name a user and then a
            // model, items holds that user and then that model, however the typed lists are
            // ordered.
            ArrayList<IBaseAdapterItem> items = new ArrayList<>();

            List<Model> models = new ArrayList<>();
            List<Type> types = new ArrayList<>();
            List<User> users = new ArrayList<>();
            List<Vendor> vendors = new ArrayList<>();
            List<Club> clubs = new ArrayList<>();
            List<Company> companies = new ArrayList<>();
            List<Community> communities = new ArrayList<>();
            ArrayList<Media> media = new ArrayList<>();

            // The copies turn any missing typed list or media list into an empty one, so the loop
            // below needs no null checks on them.
            if (body.getModels() != null) models.addAll(body.getModels());
            if (body.getTypes() != null) types.addAll(body.getTypes());
            if (body.getUsers() != null) users.addAll(body.getUsers());
            if (body.getVendors() != null) vendors.addAll(body.getVendors());
            if (body.getClubs() != null) clubs.addAll(body.getClubs());
            if (body.getCompanies() != null) companies.addAll(body.getCompanies());
            if (body.getCommunities() != null) communities.addAll(body.getCommunities());
            if (body.getMedia() != null) media.addAll(body.getMedia());

            // getUris() is read without a null check, so the response is expected to carry a URI
            // list whenever its data is present.
            for (String uri : body.getUris()) {
                final String scheme = StringUtils.getSchemeFromUri(uri);
                Model model;
                Type type;
                User user;
                Vendor vendor;
                Club club;
                Company company;
                Community community;
                // A URI whose scheme matches none of the cases is skipped and adds no item.
                switch (scheme) {
                    case "model://":
                        // The lookup builds a throwaway entity from the URI's id and finds the
                        // list element that equals() matches. The URI must name an entity present
                        // in the list, since indexOf returns -1 otherwise and get(-1) throws.
                        model = models.get(models.indexOf(new Model(StringUtils.getIdFromUri(uri))));
                        // Models use fillWhiteBackground, while the other types use fillMedia or
                        // fillLogo, all drawing from the same media list.
                        model.fillWhiteBackground(media);
                        items.add(model);
                        break;
                    case "type://":
                        type = types.get(types.indexOf(new Type(StringUtils.getIdFromUri(uri))));
                        type.fillMedia(media);
                        items.add(type);
                        break;
                    case "user://":
                        user = users.get(users.indexOf(new User(StringUtils.getIdFromUri(uri))));
                        user.fillMedia(media);
                        items.add(user);
                        break;
                    case "vendor://":
                        vendor = vendors.get(vendors.indexOf(new Vendor(StringUtils.getIdFromUri(uri))));
                        vendor.fillLogo(media);
                        items.add(vendor);
                        break;
                    case "club://":
                        club = clubs.get(clubs.indexOf(new Club(StringUtils.getIdFromUri(uri))));
                        club.fillMedia(media);
                        items.add(club);
                        break;
                    case "company://":
                        company = companies.get(companies.indexOf(new Company(StringUtils.getIdFromUri(uri))));
                        company.fillLogo(media);
                        items.add(company);
                        break;
                    case "community://":
                        community = communities.get(communities.indexOf(new Community(StringUtils.getIdFromUri(uri))));
                        community.fillMedia(media);
                        items.add(community);
                        break;

                }
            }

            // The new items replace whatever the data held, even when no URI matched and the list
            // is empty.
            response.getData().setItems(items);
        }
        return response;
    }
}
