/*
 * Fills the description string of a BaseBikeGroupFragment after the superclass has bound its views
 * and strings.
 */
package ir.galvalin.topics.views;

import android.content.Context;
import android.view.View;

import ir.galvalin.R;

public class BaseBikeGroupFragment_ViewBinding extends BaseTopicsWithHeaderFragment_ViewBinding {

  public BaseBikeGroupFragment_ViewBinding(BaseBikeGroupFragment target, View source) {
    super(target, source);
    Context context = source.getContext();
    target.description = context.getResources().getString(R.string.description);
  }
}
