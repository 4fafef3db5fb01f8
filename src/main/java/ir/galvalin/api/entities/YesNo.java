/*
 * Two-valued flag that Gson reads and writes as the strings "y" and "n"; toString returns the same
 * letter, and toBool maps Y to true and N to false.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public enum YesNo {

  @SerializedName("y")
  Y("y"),

  @SerializedName("n")
  N("n");

  private final String string;

  YesNo(String string) {
    this.string = string;
  }

  @Override
  public String toString() {
    return string;
  }

  public boolean toBool() {
    switch (this) {
      case Y:
        return true;
      case N:
        return false;
      default:
        throw new IllegalStateException();
    }
  }
}
