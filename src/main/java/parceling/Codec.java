/*
 * Writes 1 and then the value's parcel, or only 0 for null, so a reader must check the flag first.
 */
package parceling;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes parcelables behind a presence flag. */
public class Codec {
  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, 0);
    }
  }
}
