/*
 * Sends buffers on named channels and sets handlers that answer each message through a reply
 * consumer.
 */
package dart;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

/** Carries messages to and from the framework. */
public interface DartMessenger {
  void setMessageHandler(String channel, MessageHandler handler);

  void send(String channel, ByteBuffer message);

  interface MessageHandler {
    void onMessage(ByteBuffer message, Consumer<ByteBuffer> reply);
  }
}
