/*
 * Parcelable that pairs a payload with a request id and writes them as one framed object whose
 * fields are numbered 2 and 3.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class ParcelableResponse extends ParcelableBase {

  public static final Parcelable.Creator<ParcelableResponse> CREATOR = new ResponseCreator();
  public final ParcelablePayload payload;
  public final String requestId;

  public ParcelableResponse(ParcelablePayload payload, String requestId) {
    this.payload = payload;
    this.requestId = requestId;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginObject returns the frame position n, which finishObject needs to close the object. Both
    // fields must be written between the two calls.
    int n = ParcelWriter.beginObject(parcel, 20293);
    // The flags given by the caller are passed on so the nested payload is written the same way.
    ParcelWriter.writeParcelable(parcel, 2, payload, flags);
    ParcelWriter.writeString(parcel, 3, requestId);
    ParcelWriter.finishObject(parcel, n);
  }
}
