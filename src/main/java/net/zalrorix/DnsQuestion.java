package net.zalrorix;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import de.measite.minidns.Record;
import de.measite.minidns.util.NameUtil;

/**
 * Basic DNS question, with its name, type and class.
 */
public class DnsQuestion {

  private final String name;
  private final Record.TYPE type;
  private final Record.CLASS dnsClass;
  /**
   * When true, toBytes sets the top bit (0x8000) of the encoded class. read() always builds
   * questions with this false.
   */
  private final boolean unicast;

  /**
   * Constructs a DNS question with the associated properties.
   *
   * @param name     Question's name
   * @param type     Question's type
   * @param dnsClass Question's class
   */
  public DnsQuestion(String name, Record.TYPE type, Record.CLASS dnsClass) {
    this(name, type, dnsClass, false);
  }

  public DnsQuestion(String name, Record.TYPE type, Record.CLASS dnsClass, boolean unicast) {
    this.name = name;
    this.type = type;
    this.dnsClass = dnsClass;
    this.unicast = unicast;
  }

  /**
   * Reads a DNS question from an input stream, using the provided DNS message's data for name compression.
   *
   * @param reader  Stream to read.
   * @param message DNS message being read, used for name compression.
   * @return Resulting DNS question.
   * @throws IOException in case of I/O errors during the reading.
   */
  public static DnsQuestion read(DataInputStream reader, byte[] message) throws IOException {
    // read name
    String name = NameUtil.parse(reader, message);

    // read type and DNS class
    Record.TYPE type = Record.TYPE.getType(reader.readUnsignedShort());
    Record.CLASS dnsClass = Record.CLASS.getClass(reader.readUnsignedShort());

    // build DNS question
    return new DnsQuestion(name, type, dnsClass);
  }

  /**
   * @return Question's name.
   */
  public String getName() {
    return name;
  }

  /**
   * @return Question's DNS type.
   */
  public Record.TYPE getType() {
    return type;
  }

  /**
   * @return Question's (DNS) class.
   */
  public Record.CLASS getDnsClass() {
    return dnsClass;
  }

  /**
   * Built lazily on first use. All fields are final, so the cached bytes never go stale.
   */
  private byte[] encoded;

  /**
   * Writes the DNS question to a {@code byte} array.
   *
   * @return The {@code byte} array.
   */
  public byte[] toBytes() {
    if (encoded == null) {
      // 512 is only the starting capacity; the stream grows for longer names.
      final ByteArrayOutputStream out = new ByteArrayOutputStream(512);
      final DataOutputStream writer = new DataOutputStream(out);
      try {
        // write name
        writer.write(NameUtil.toByteArray(name));

        // write type and DNS class
        writer.writeShort(type.getValue());
        // For example, class code 1 with unicast set is written as 0x8001.
        writer.writeShort(dnsClass.getValue() | (unicast ? 0x8000 : 0));

        // Flushed so every byte has reached the buffer before toByteArray copies it.
        writer.flush();
      } catch (IOException e) {
        // (should not happen)
        throw new IllegalStateException(e);
      }
      encoded = out.toByteArray();
    }
    return encoded;
  }

  @Override
  public boolean equals(Object that) {
    if (this == that) return true;
    if (!(that instanceof DnsQuestion)) return false;

    // Two questions are equal when their encoded bytes match. A question that differs only in the
    // unicast flag is therefore a different question, including as a cache key.
    return Arrays.equals(this.toBytes(), ((DnsQuestion) that).toBytes());
  }

  @Override
  public int hashCode() {
    // Uses the same bytes as equals, so equal questions always share a hash code.
    return Arrays.hashCode(toBytes());
  }

  @Override
  public String toString() {
    return "Question/" + dnsClass + "/" + type + ": " + name;
  }

}
