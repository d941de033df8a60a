package net.zalrorix;

/**
 * DNS record types and classes with their wire codes.
 */
public final class DnsTypes {

  private DnsTypes() {
  }

  public enum DnsRecordType {
    A(1), NS(2), CNAME(5), SOA(6), PTR(12), MX(15), TXT(16), AAAA(28), SRV(33), ANY(255);

    private final int code;

    DnsRecordType(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }

    public static DnsRecordType fromCode(int code) {
      for (DnsRecordType type : values()) {
        if (type.code == code) return type;
      }
      throw new IllegalArgumentException("Unknown DNS type " + code);
    }
  }

  public enum DnsClass {
    IN(1), CH(3), HS(4), NONE(254), ANY(255);

    private final int code;

    DnsClass(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }

    /**
     * The top bit (0x8000) is a flag beside the class (unicast in questions), not part of it.
     */
    public static DnsClass fromCode(int code) {
      for (DnsClass dnsClass : values()) {
        if (dnsClass.code == (code & 0x7fff)) return dnsClass;
      }
      throw new IllegalArgumentException("Unknown DNS class " + code);
    }
  }

}
