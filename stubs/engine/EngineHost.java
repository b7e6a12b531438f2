// Stand-in for the Flutter engine: keeps the channels' handlers and records what it sends.
package engine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dart.DartMessenger;

/** A messenger; dispatch returns a message's only reply, or null. */
public final class EngineHost implements DartMessenger {
  private final HashMap<String, MessageHandler> handlers = new HashMap<>();
  public final List<Map.Entry<String, ByteBuffer>> sent = new ArrayList<>();

  @Override
  public void setMessageHandler(String channel, MessageHandler handler) {
    handlers.put(channel, handler);
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    // Messages are only kept in sent for tests to read; unlike the Flutter engine, nothing
    // delivers them to Dart.
    sent.add(Map.entry(channel, message));
  }

  public ByteBuffer dispatch(String channel, ByteBuffer message) {
    List<ByteBuffer> replies = new ArrayList<>();
    MessageHandler handler = handlers.get(channel);
    if (handler != null) {
      handler.onMessage(message, replies::add);
    }
    return replies.size() != 1 ? null : replies.get(0);
  }
}
