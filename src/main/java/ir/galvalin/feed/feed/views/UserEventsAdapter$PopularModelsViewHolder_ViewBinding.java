/*
 * Adds the plural and singular popular-models header strings to the header-with-list binding.
 * unbind is inherited, clears only the parent's views, and leaves these strings in place.
 */
package ir.galvalin.feed.feed.views;

import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public class UserEventsAdapter$PopularModelsViewHolder_ViewBinding extends UserEventsAdapter$GroupUserEventWithHeaderViewHolder_ViewBinding {
  public UserEventsAdapter$PopularModelsViewHolder_ViewBinding(UserEventsAdapter.PopularModelsViewHolder target,
      View source) {
    super(target, source);

    Resources res = source.getContext().getResources();
    target.popularModels = res.getString(R.string.popular_models);
    target.popularModel = res.getString(R.string.popular_model);
  }
}
