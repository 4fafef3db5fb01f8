/*
 * View contract for the company topic screen; it adds nothing to the shared titles-topic view.
 */
package ir.galvalin.topic.create.company.views;

import ir.galvalin.topic.create.base.titles.views.IBaseTitlesTopicView;

public interface ICompanyTopicView extends IBaseTitlesTopicView {
}
