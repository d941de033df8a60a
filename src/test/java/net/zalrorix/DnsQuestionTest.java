package net.zalrorix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import de.measite.minidns.Record.CLASS;
import de.measite.minidns.Record.TYPE;

public class DnsQuestionTest {

  private static DnsQuestion read(byte[] message, int offset) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
    in.skipBytes(offset);
    return DnsQuestion.read(in, message);
  }

  @Test
  public void questionRoundTripsThroughTheWireFormat() throws IOException {
    DnsQuestion q = new DnsQuestion("_xmpp-client._tcp.example.com", TYPE.SRV, CLASS.IN);
    byte[] bytes = q.toBytes();
    assertArrayEquals(new byte[] {0, 33, 0, 1}, Arrays.copyOfRange(bytes, bytes.length - 4, bytes.length));
    assertEquals(q, read(bytes, 0));
    assertEquals("_xmpp-client._tcp.example.com", read(bytes, 0).getName());

    byte[] unicast = new DnsQuestion("a.b", TYPE.A, CLASS.IN, true).toBytes();
    assertArrayEquals(new byte[] {1, 'a', 1, 'b', 0, 0, 1, (byte) 0x80, 1}, unicast);
  }

  @Test
  public void nameIsReadThroughCompressionPointers() throws IOException {
    byte[] message = {7, 'e', 'x', 'a', 'm', 'p', 'l', 'e', 3, 'c', 'o', 'm', 0,
        3, 'w', 'w', 'w', (byte) 0xc0, 0, 0, 28, 0, 1};
    DnsQuestion q = read(message, 13);
    assertEquals("www.example.com", q.getName());
    assertEquals(TYPE.AAAA, q.getType());
  }

  @Test
  public void equalsAndHashCodeFollowTheEncodedBytes() {
    DnsQuestion q = new DnsQuestion("example.com", TYPE.A, CLASS.IN);
    DnsQuestion same = new DnsQuestion("example.com.", TYPE.A, CLASS.IN);
    assertEquals(q, same);
    assertEquals(q.hashCode(), same.hashCode());
    assertNotEquals(q, new DnsQuestion("example.com", TYPE.A, CLASS.IN, true));
    assertNotEquals(q, new DnsQuestion("example.com", TYPE.MX, CLASS.IN));
  }
}
