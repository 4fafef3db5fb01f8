/*
 * Extends the parent titles binding by filling TopicTypesActivity.selectType from a string
 * resource. It adds no views or listeners, so unbinding is left entirely to the parent.
 */
package ir.galvalin.topic.create.titles.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import ir.galvalin.R;

public class TopicTypesActivity_ViewBinding extends BaseTopicTitlesActivity_ViewBinding {

  @UiThread
  public TopicTypesActivity_ViewBinding(TopicTypesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicTypesActivity_ViewBinding(TopicTypesActivity target, View source) {
    super(target, source);

    Context context = source.getContext();
    target.selectType = context.getResources().getString(R.string.topic_select_type);
  }
}
