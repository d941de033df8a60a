package net.zalrorix;

import de.measite.minidns.DNSMessage;

/**
 * Cache access interface used to store DNS records.
 */
public interface DnsCache {

  /**
   * Returns a DNS record for a given question from the cache,
   * or {@code null} if there is none.
   *
   * @param question Question to get from the cache.
   * @return Record (or {@code null}).
   */
  DNSMessage get(DnsQuestion question);

  /**
   * Adds a DNS record to the cache for a given question.
   *
   * @param question Question that generated the record.
   * @param record   Record to be stored in the cache.
   */
  void put(DnsQuestion question, DNSMessage record);

}
