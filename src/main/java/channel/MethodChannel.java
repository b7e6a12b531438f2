/*
 * Joins a name, a messenger and a codec. Incoming messages under that name are decoded and given
 * to a handler, and the handler's answers are encoded back as replies.
 */
package channel;

import dart.DartMessenger;
import systemchannels.ChannelResult;

/** A named channel of method calls. */
public final class MethodChannel {
  private final DartMessenger messenger;
  private final String name;
  private final MethodCodec codec;

  public MethodChannel(DartMessenger messenger, String name, MethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    // A decode failure throws inside the message handler before the handler runs, so no reply is
    // sent.
    messenger.setMessageHandler(name, (message, reply) -> handler.onMethodCall(codec.decodeMethodCall(message),
        new ChannelResult() {
          @Override
          public void success(Object result) {
            reply.accept(codec.encodeSuccessEnvelope(result));
          }

          @Override
          public void error(String code, String message, Object details) {
            reply.accept(codec.encodeErrorEnvelope(code, message, details));
          }

          @Override
          public void notImplemented() {
            // notImplemented answers with a null buffer rather than an envelope.
            reply.accept(null);
          }
        }));
  }

  public void invokeMethod(String method, Object arguments) {
    messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)));
  }
}
