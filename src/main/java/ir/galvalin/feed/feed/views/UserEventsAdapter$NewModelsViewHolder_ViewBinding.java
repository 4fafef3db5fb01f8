/*
 * Adds the plural and singular new-models header strings to the header-with-list binding. It keeps
 * no target of its own, so unbind is the inherited one and leaves these strings in place.
 */
package ir.galvalin.feed.feed.views;

import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public class UserEventsAdapter$NewModelsViewHolder_ViewBinding extends UserEventsAdapter$GroupUserEventWithHeaderViewHolder_ViewBinding {
  public UserEventsAdapter$NewModelsViewHolder_ViewBinding(UserEventsAdapter.NewModelsViewHolder target,
      View source) {
    super(target, source);

    Resources res = source.getContext().getResources();
    target.newModels = res.getString(R.string.new_models_in_bike_net);
    target.newModel = res.getString(R.string.new_model_in_bike_net);
  }
}
