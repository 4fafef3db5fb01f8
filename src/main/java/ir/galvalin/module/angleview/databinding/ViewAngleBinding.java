/*
 * Holds references to the four text views of the view_angle layout. inflate attaches the layout's
 * children to the given parent and then binds against that parent, so the parent becomes the root.
 * bind looks up each required id in order and stops at the first missing one, throwing a
 * NullPointerException that names it. Callers reach the labels through the public fields and the
 * container through getRoot.
 */
package ir.galvalin.module.angleview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ir.galvalin.module.angleview.R;

public final class ViewAngleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView angleLabel;

  @NonNull
  public final AppCompatTextView angleText;

  @NonNull
  public final AppCompatTextView leftLabel;

  @NonNull
  public final AppCompatTextView rightLabel;

  private ViewAngleBinding(@NonNull View rootView, @NonNull AppCompatTextView angleLabel,
      @NonNull AppCompatTextView angleText, @NonNull AppCompatTextView leftLabel,
      @NonNull AppCompatTextView rightLabel) {
    this.rootView = rootView;
    this.angleLabel = angleLabel;
    this.angleText = angleText;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAngleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with its own
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing the parent attaches the inflated children to it, which is why bind is then called on
    // the parent.
    inflater.inflate(R.layout.view_angle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAngleBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id that
    // failed lookup.
    int id;
    missingId: {
      id = R.id.angle_label;
      AppCompatTextView angleLabel = rootView.findViewById(id);
      if (angleLabel == null) {
        break missingId;
      }

      id = R.id.angle_text;
      AppCompatTextView angleText = rootView.findViewById(id);
      if (angleText == null) {
        break missingId;
      }

      id = R.id.left_label;
      AppCompatTextView leftLabel = rootView.findViewById(id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.right_label;
      AppCompatTextView rightLabel = rootView.findViewById(id);
      if (rightLabel == null) {
        break missingId;
      }

      return new ViewAngleBinding((View) rootView, angleLabel, angleText, leftLabel, rightLabel);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
