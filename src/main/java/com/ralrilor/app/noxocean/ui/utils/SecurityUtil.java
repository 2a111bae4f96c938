/*
 * Signs strings with HMAC-SHA256 and returns the MAC as lowercase hexadecimal. getSign reads the
 * key from a system property and passes it through hmacSha256 to hmacDigest, which computes the
 * MAC and does the hex encoding.
 */
package com.ralrilor.app.noxocean.ui.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {

    /**
     * Returns the HMAC-SHA256 of message as lowercase hex, keyed by the server's signing key: the
     * system property "noxocean.signKey" (default YOUR_HMAC_KEY).
     */
    public static String getSign(String message) {
        String key = System.getProperty("noxocean.signKey", "YOUR_HMAC_KEY");
        String value = hmacSha256(key, message);
        return value;
    }

    public static String hmacSha256(String key, String message) {
        return hmacDigest(key, message, "HmacSHA256");
    }

    public static String hmacDigest(String keyHex, String msg, String algo) {
        try {
            // The key string is used as its UTF-8 bytes, not decoded from hex.
            SecretKeySpec signedKey = new SecretKeySpec(keyHex.getBytes("UTF-8"), algo);
            Mac mac = Mac.getInstance(algo);
            mac.init(signedKey);
            byte[] rawHmac = mac.doFinal(msg.getBytes("UTF-8"));
            byte[] hexArray = {
                    (byte) '0', (byte) '1', (byte) '2', (byte) '3',
                    (byte) '4', (byte) '5', (byte) '6', (byte) '7',
                    (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
                    (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
            };
            // Two hex characters per byte, so a 32-byte SHA-256 MAC gives a 64-character string.
            byte[] hexChars = new byte[rawHmac.length * 2];
            for (int j = 0; j < rawHmac.length; j++) {
                // The mask undoes sign extension: byte 0xAB is -85, v becomes 171, and nibbles 10
                // and 11 give "ab".
                int v = rawHmac[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            return new String(hexChars);
        } catch (Exception e) {
            // An unknown algorithm or an invalid key surfaces as an unchecked RuntimeException
            // that wraps the cause.
            throw new RuntimeException(e);
        }
    }
}
