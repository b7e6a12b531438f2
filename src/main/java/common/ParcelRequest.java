/*
 * Parcels only its string value; implementing ApiOptions lets the same object serve as call
 * options. describeContents returns 0, reporting no special contents such as file descriptors.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import apioptions.ApiOptions;

/** A request written as its text. */
public class ParcelRequest implements Parcelable, ApiOptions {
  public final String value;

  public ParcelRequest(String value) {
    this.value = value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(value);
  }
}
