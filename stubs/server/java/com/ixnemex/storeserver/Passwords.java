package com.ixnemex.storeserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The password rule shared with the app's PasswordEncryptor.
 * <ul>
 * <li>md5(x) = upper-case hex of the MD5 of the UTF-8 bytes of x; the stored password is md5(plain).</li>
 * <li>The client sends a validate code v (a decimal long) and
 * encrypted = upper-case hex of (the 16 bytes of md5(plain)) XOR (MD5 of the UTF-8 bytes of String.valueOf(v)).</li>
 * <li>So the server recovers md5(plain) = hex(bytes(encrypted) XOR MD5(v)) and compares it with the stored value.</li>
 * </ul>
 */
public final class Passwords {
    private Passwords() {
    }

    public static String md5(String text) {
        return hex(digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** What the client sends for a password whose md5 is md5Password, with validate code v. */
    public static String encrypt(String md5Password, long validateCode) {
        byte[] key = digest(String.valueOf(validateCode).getBytes(StandardCharsets.UTF_8));
        return hex(xor(unhex(md5Password), key));
    }

    /** The md5 password hidden in encrypted, or null if the two values are malformed. */
    public static String recover(String encrypted, String validateCode) {
        if (encrypted == null || validateCode == null) {
            return null;
        }
        long v;
        try {
            v = Long.parseLong(validateCode.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        byte[] bytes = unhex(encrypted.trim());
        if (bytes == null || bytes.length != 16) {
            return null;
        }
        return hex(xor(bytes, digest(String.valueOf(v).getBytes(StandardCharsets.UTF_8))));
    }

    /** True if encrypted/validateCode carry storedMd5. */
    public static boolean matches(String storedMd5, String encrypted, String validateCode) {
        String md5 = recover(encrypted, validateCode);
        return md5 != null && storedMd5 != null && md5.equalsIgnoreCase(storedMd5);
    }

    static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] unhex(String s) {
        if (s.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) (hi * 16 + lo);
        }
        return out;
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i % b.length]);
        }
        return out;
    }
}
