/*
 * Adds the padding dimension to the base bindings, read as a whole-pixel int.
 */
package ir.galvalin.media.upload;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public class UploadProgressSingleImageView_ViewBinding extends BaseUploadProgressImageView_ViewBinding {
  public UploadProgressSingleImageView_ViewBinding(UploadProgressSingleImageView target) {
    this(target, target);
  }

  public UploadProgressSingleImageView_ViewBinding(UploadProgressSingleImageView target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    // No unbind override is needed because padding is a plain int with no view to release.
    target.padding = res.getDimensionPixelSize(R.dimen.padding);
  }
}
