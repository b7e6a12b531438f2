package boundservice;

import parceling.Codec;

/** The parcel codec of this service's calls. */
public class BoundCodec extends Codec {}
