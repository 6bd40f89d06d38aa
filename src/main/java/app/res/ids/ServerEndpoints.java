/*
 * Groups fixed connection constants as public static final arrays: a byte sequence, time-server
 * hosts, server ports, server hosts, map tile URL prefixes and server base URLs. The arrays hold
 * plain values only; nothing here picks an entry.
 */
package app.res.ids;

public abstract class ServerEndpoints {
  /**
   * Fixed sequence of 25 bytes kept as raw values rather than a String.
   */
  public static final byte[] probeBytes = new byte[] { 97, 118, 116, 111, 108, 105, 103, 97, 58, 99, 111, 110, 110, 101, 99, 116, 105, 111, 110, 95, 99, 104, 101, 99, 107 };
  /**
   * Four hosts from the public NTP pool, numbered 0 to 3.
   */
  public static final String[] ntpServerHosts = new String[] { "0.ru.pool.ntp.org", "1.ru.pool.ntp.org", "2.ru.pool.ntp.org", "3.ru.pool.ntp.org" };
  /**
   * Five port numbers, kept separate from the host lists.
   */
  public static final int[] serverPorts = new int[] { 22400, 22402, 22405, 22410, 22420 };
  /**
   * Sixteen host names, numbered 8 through 23.
   */
  public static final String[] serverHosts = new String[] { "ds8.relay.example", "ds9.relay.example", "ds10.relay.example", "ds11.relay.example", "ds12.relay.example", "ds13.relay.example", "ds14.relay.example", "ds15.relay.example", "ds16.relay.example", "ds17.relay.example", "ds18.relay.example", "ds19.relay.example", "ds20.relay.example", "ds21.relay.example", "ds22.relay.example", "ds23.relay.example" };
  /**
   * Single prefix for the dark tile variant, alongside the one in tileUrlPrefixes.
   */
  public static final String[] darkTileUrlPrefixes = new String[] { "https://maps.relay.example/tiles-dark-" };
  public static final String[] tileUrlPrefixes = new String[] { "https://maps.relay.example/tiles-" };
  /**
   * One https base URL per entry of serverHosts, in the same order, so index i names the same host
   * in both arrays; each URL ends with a slash.
   */
  public static final String[] serverBaseUrls = new String[] { "https://ds8.relay.example/", "https://ds9.relay.example/", "https://ds10.relay.example/", "https://ds11.relay.example/", "https://ds12.relay.example/", "https://ds13.relay.example/", "https://ds14.relay.example/", "https://ds15.relay.example/", "https://ds16.relay.example/", "https://ds17.relay.example/", "https://ds18.relay.example/", "https://ds19.relay.example/", "https://ds20.relay.example/", "https://ds21.relay.example/", "https://ds22.relay.example/", "https://ds23.relay.example/" };
}
