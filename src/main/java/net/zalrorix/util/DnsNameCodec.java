package net.zalrorix.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * DNS names on the wire: labels each prefixed by their length, ended by a zero length;
 * a length byte with its two top bits set starts a 14-bit pointer into the message.
 */
public final class DnsNameCodec {

  private DnsNameCodec() {
  }

  /**
   * Encodes a dotted name ("www.example.com", trailing dot optional) as length-prefixed labels.
   */
  public static byte[] encodeName(String name) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(name.length() + 2);
    for (String label : name.split("\\.")) {
      if (label.isEmpty()) continue;
      byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
      out.write(bytes.length);
      out.write(bytes, 0, bytes.length);
    }
    out.write(0);
    return out.toByteArray();
  }

  /**
   * Reads a name from the stream; pointers are followed into {@code message}, the whole DNS message.
   */
  public static String readName(DataInputStream reader, byte[] message) throws IOException {
    return readName(reader, message, message.length);
  }

  /**
   * Each pointer must land before the one followed last ({@code limit}), so pointer loops end.
   */
  private static String readName(DataInputStream reader, byte[] message, int limit) throws IOException {
    StringBuilder name = new StringBuilder();
    int length = reader.readUnsignedByte();
    while (length != 0) {
      String part;
      boolean pointer = (length & 0xc0) == 0xc0;
      if (pointer) {
        int offset = ((length & 0x3f) << 8) | reader.readUnsignedByte();
        if (offset >= limit) throw new IOException("Bad DNS name pointer " + offset);
        part = readName(new DataInputStream(
            new ByteArrayInputStream(message, offset, message.length - offset)), message, offset);
      } else {
        byte[] label = new byte[length];
        reader.readFully(label);
        part = new String(label, StandardCharsets.UTF_8);
      }
      if (name.length() > 0 && !part.isEmpty()) name.append('.');
      name.append(part);
      if (pointer) break;
      length = reader.readUnsignedByte();
    }
    return name.toString();
  }

}
