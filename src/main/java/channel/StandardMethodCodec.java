/*
 * Writes each value as a type tag byte followed by big-endian data, using DataOutputStream and
 * DataInputStream. A method call is the name followed by the arguments. An answer starts with an
 * envelope byte: 0 for success with one value, or 1 for an error with code, message and details.
 */
package channel;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;

/** A compact tagged binary codec. */
public final class StandardMethodCodec implements MethodCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

  @Override
  public MethodCall decodeMethodCall(ByteBuffer message) {
    // Reads the buffer's backing array between position and limit without moving the position, so
    // the buffer must be array-backed and writable.
    DataInputStream in = new DataInputStream(
        new ByteArrayInputStream(message.array(), message.arrayOffset() + message.position(), message.remaining()));
    try {
      // The first value must be a String, or the cast fails with ClassCastException.
      return new MethodCall((String) read(in), read(in));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Override
  public ByteBuffer encodeMethodCall(MethodCall call) {
    return encode(null, call.method, call.arguments);
  }

  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    // For example, success(5) becomes 00 03 00 00 00 05: the envelope byte, the int tag, then the
    // int.
    return encode(0, result);
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    return encode(1, code, message, details);
  }

  private static ByteBuffer encode(Integer envelope, Object... values) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    try {
      if (envelope != null) {
        out.writeByte(envelope);
      }
      for (Object value : values) {
        write(out, value);
      }
    } catch (IOException e) {
      // writeUTF throws for strings over 65535 encoded bytes, and that exception arrives here
      // wrapped.
      throw new UncheckedIOException(e);
    }
    return ByteBuffer.wrap(bytes.toByteArray());
  }

  private static void write(DataOutputStream out, Object value) throws IOException {
    if (value == null || value instanceof Boolean) {
      out.writeByte(value == null ? 0 : (Boolean) value ? 1 : 2);
    } else if (value instanceof Integer) {
      out.writeByte(3);
      out.writeInt((Integer) value);
    } else if (value instanceof Long) {
      out.writeByte(4);
      out.writeLong((Long) value);
    } else if (value instanceof Double) {
      out.writeByte(6);
      out.writeDouble((Double) value);
    } else if (value instanceof String) {
      out.writeByte(7);
      // writeUTF uses a two-byte length and modified UTF-8.
      out.writeUTF((String) value);
    } else if (value instanceof List) {
      out.writeByte(12);
      out.writeInt(((List) value).size());
      for (Object item : (List) value) {
        write(out, item);
      }
    } else if (value instanceof Map) {
      out.writeByte(13);
      out.writeInt(((Map) value).size());
      for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
        write(out, entry.getKey());
        write(out, entry.getValue());
      }
    } else {
      // Any other type, such as Float or byte[], is rejected rather than written.
      throw new IllegalArgumentException("Unsupported value: " + value);
    }
  }

  private static Object read(DataInputStream in) throws IOException {
    // readByte is signed, so an unknown or corrupt tag lands in default and throws
    // IllegalArgumentException; a short buffer ends in EOFException.
    int tag = in.readByte();
    return switch (tag) {
      case 0 -> null;
      case 1, 2 -> tag == 1;
      case 3 -> in.readInt();
      case 4 -> in.readLong();
      case 6 -> in.readDouble();
      case 7 -> in.readUTF();
      case 12 -> {
        ArrayList list = new ArrayList();
        for (int size = in.readInt(); size > 0; size--) {
          list.add(read(in));
        }
        yield list;
      }
      case 13 -> {
        // Maps come back as HashMap, so the entry order on the wire is not kept.
        HashMap map = new HashMap();
        for (int size = in.readInt(); size > 0; size--) {
          map.put(read(in), read(in));
        }
        yield map;
      }
      default -> throw new IllegalArgumentException("Message corrupted: tag " + tag);
    };
  }
}
