package net.zalrorix;

/**
 * DNS answer stored in a {@link DnsCache} for a question. The cache only keeps and returns it.
 */
public class DnsRecord {
}
