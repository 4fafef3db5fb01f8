/*
 * Turns coordinates or free text into an Address with the platform Geocoder, and formats Address
 * fields into short display strings. Each lookup is wrapped in an RxJava Single that runs on the
 * io scheduler once subscribed. A lookup asks for at most one result and fails with
 * NoSuchElementException when none comes back, or with the Geocoder's IOException.
 */
package ir.galvalin.utils.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import ir.galvalin.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class AddressUtils {
  private AddressUtils() {
  }

  /**
   * Reverse geocoding is lazy: nothing runs until subscription, and subscribeOn moves the blocking
   * Geocoder call off the caller's thread.
   */
  public static Single<Address> getAddressFromLocation(final Context context, final LatLng latLng) {
    return Single.create((SingleOnSubscribe<Address>) emitter -> {

      final Geocoder mGeocoder = new Geocoder(context, Locale.getDefault());
      try {
        List<Address> addresses = mGeocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        // A null or empty list counts as no match; tryOnError does not raise an undeliverable
        // error if the subscriber has already disposed.
        if (addresses != null && addresses.size() > 0) emitter.onSuccess(addresses.get(0));
        else emitter.tryOnError(new NoSuchElementException("No address found"));
      } catch (IOException e) {
        emitter.onError(e);
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Forward geocodes the text in the same way as getAddressFromLocation and keeps only the first
   * match.
   */
  public static Single<Address> getAddressFromString(Context context, String addressString) {
    return Single.create((SingleOnSubscribe<Address>) emitter -> {

      final Geocoder mGeocoder = new Geocoder(context, Locale.getDefault());
      try {
        List<Address> addressList = mGeocoder.getFromLocationName(addressString, 1);
        if (addressList != null && addressList.size() > 0) emitter.onSuccess(addressList.get(0));
        else emitter.tryOnError(new NoSuchElementException("No address found"));
      } catch (IOException e) {
        emitter.onError(e);
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Builds, for example, "Main St, 12" from the thoroughfare and the feature name; an empty
   * thoroughfare drops together with its comma, and a null address gives an empty string.
   */
  public static String getStreetWithNumberFromAddress(Address address) {
    String addressString = "";
    if (address != null) {
      addressString +=
          (!Utils.isNullOrEmpty(address.getThoroughfare())) ? address.getThoroughfare() + ", "
              : "";
      addressString += address.getFeatureName();

      return addressString;
    }
    return addressString;
  }

  /**
   * Uses the same pattern with locality and country, for example "Tehran, Iran"; without a
   * locality only the country name remains.
   */
  public static String getCityAndCountryFromAddress(Address address) {
    String addressString = "";
    if (address != null) {
      addressString +=
          (!Utils.isNullOrEmpty(address.getLocality())) ? address.getLocality() + ", " : "";
      addressString += address.getCountryName();

      return addressString;
    }
    return addressString;
  }
}
