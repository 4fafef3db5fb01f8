/*
 * Base filter presenter plus one click handler for each filter category: models, vendors, types.
 */
package ir.galvalin.feed.topics.filter.presenters;

import ir.galvalin.filter.presenters.IBaseFilterPresenter;

public interface ITopicFilterPresenter extends IBaseFilterPresenter {

   void onByModelsClick();
   void onByVendorsClick();
   void onByTypesClick();

}
