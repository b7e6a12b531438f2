package remoteservice;

import parceling.Codec;

/** The parcel codec of this service's calls. */
public class RemoteCodec extends Codec {}
