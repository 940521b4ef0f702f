package app.io;

public final class Base64 {
    /**
     * The standard Base64 alphabet indexed by 6-bit value: 0 is 'A', 62 is '+', 63 is '/'.
     */
    public static final byte[] standardAlphabet;

    static {
        ByteString.Companion companion = ByteString.companion;
        standardAlphabet = companion.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        companion.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
