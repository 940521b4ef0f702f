/*
 * Holds the standard 64-character Base64 alphabet as UTF-8 bytes, built once when the class loads.
 */
package app.io;

import okio.ByteString;

public final class Base64 {
    public static final byte[] standardAlphabet;

    static {
        standardAlphabet = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
