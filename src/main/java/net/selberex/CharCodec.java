/*
 * Reads two adjacent characters of a string as one integer, the first times 128 plus the second.
 */
package net.selberex;

public abstract class CharCodec {
	
	public static final SocketPlatformLibrary SOCKET_PLATFORM = new SocketPlatformLibrary();

	public static final int readCharPair(int i2, String str) {
		return (str.charAt(i2) << 7) + str.charAt(i2 + 1);
	}
	

}
