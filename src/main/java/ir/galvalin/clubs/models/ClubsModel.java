/*
 * Fetches a page of clubs and, before subscribers see it, hands each club the media and geo lists
 * from the same response. The map step comes after observeOn, so this work runs on the Android
 * main thread. The same response object is returned, with its item list replaced by the processed
 * copy.
 */
package ir.galvalin.clubs.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ClubsModel implements IClubsModel
{
	@Override
	public Observable<ResponseBase<ClubsResponse>> getData(HashMap<String, String> params)
	{
		return ServiceFabric.getClubsServiceOld().
				getClubs(params).
				observeOn(AndroidSchedulers.mainThread()).
				map(new Func1<ResponseBase<ClubsResponse>, ResponseBase<ClubsResponse>>()
				{
					@Override
					public ResponseBase<ClubsResponse> call(ResponseBase<ClubsResponse> clubsResponseResponseBase)
					{
						ArrayList<Club> clubs = new ArrayList<>();
						ArrayList<Media> media = new ArrayList<>();
						ArrayList<Geo> geo = new ArrayList<>();

						// Missing data or missing lists count as empty, so the loop below then
						// runs zero times.
						ClubsResponse data = clubsResponseResponseBase.getData();
						if (data != null)
						{
							if (data.getItems() != null)
								clubs.addAll(data.getItems());
							if (data.getMedia() != null)
								media.addAll(data.getMedia());
							if (data.getGeo() != null)
								geo.addAll(data.getGeo());
						}
						for (int j = 0; j < clubs.size(); j++)
						{
							clubs.get(j).fillMedia(media);
							clubs.get(j).fillRegion(geo);
						}
						if (data != null)
							data.setItems(clubs);
						return clubsResponseResponseBase;
					}
				});
	}
}
