package com.bh.utility;

import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

    private static final String HEX = "0123456789ABCDEF";

    private AESHelper() {
    }

    /**
     * Appends the byte to the StringBuilder as two hexadecimal characters
     *
     * @param sb the StringBuilder
     * @param b  the byte
     */
    private static void appendHex(StringBuilder sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    /**
     * Decrypts the Hex-encoded string using the password.
     * First performs a Hex-decoding operation and then decrypts the result.
     *
     * @param password  The password used for encryption and decryption
     * @param encryptedHex The Hex-encoded encrypted string
     * @return The clear text string decrypted using the password
     */
    public static String decrypt(String password, String encryptedHex) {
        byte[] rawKey = getRawKey(password.getBytes());
        byte[] encrypted = toByte(encryptedHex);
        byte[] result = decrypt(rawKey, encrypted);
        return new String(result);
    }

    /**
     * Decrypts the cipherText byte array using the rawKey as the secret key.
     * The keying algorithm is defined by the "AES" literal below.
     *
     * @param rawKey     The secret key used for decryption
     * @param cipherText The encrypted byte array to be decrypted
     * @return The clear byte array decrypted using the key
     */
    private static byte[] decrypt(byte[] rawKey, byte[] cipherText) {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            return cipher.doFinal(cipherText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            Log.e("exception", "encrypt: " + e);
            return new byte[0];
        }
    }

    /**
     * Encrypts the clear text string using the password,
     * and then performs a Hex-encoding operation.
     *
     * @param password  The password used for encryption
     * @param clearText The clear text string to be encrypted
     * @return The encrypted string in hexadecimal format
     */
    public static String encrypt(String password, String clearText) {
        byte[] rawKey = getRawKey(password.getBytes());
        byte[] result = encrypt(rawKey, clearText.getBytes());
        return toHex(result);
    }

    /**
     * Encrypts the clear byte array using the rawKey as the secret key.
     * The keying algorithm is defined by the "AES" literal below.
     *
     * @param rawKey The secret key represented as a byte array
     * @param clear  The clear byte array to be encrypted
     * @return The encrypted byte array
     */
    private static byte[] encrypt(byte[] rawKey, byte[] clear) {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            return cipher.doFinal(clear);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            Log.e("exception", "encrypt: " + e);
            return new byte[0];
        }
    }

    /**
     * Converts a Hex-encoded string into a regular string.
     *
     * @param hex The Hex-encoded string
     * @return The decoded clear string
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * Derives the secret key from a password: the KeyGenerator is initialised with a SHA1PRNG
     * seeded with the password, so the same password always yields the same key.
     *
     * @param seed The input source for SecureRandom.
     * @return The secret key for encryption as encoded byte array.
     */
    private static byte[] getRawKey(byte[] seed) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            random.setSeed(seed);
            keyGenerator.init(128, random);
            return keyGenerator.generateKey().getEncoded();
        } catch (NoSuchAlgorithmException e) {
            Log.e("exception", "getRawKey: " + e);
            return new byte[0];
        }
    }

    /**
     * Converts a Hex-encoded data string into a byte array.
     *
     * @param data The Hex-encoded data string.
     * @return The data byte array to be extracted
     */
    public static byte[] toByte(String data) {
        int len = data.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(data.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    /**
     * Converts a clear text string into Hex encoding.
     *
     * @param clearText The clear text data string.
     * @return The Hex-encoded data string.
     */
    public static String toHex(String clearText) {
        return toHex(clearText.getBytes());
    }

    /**
     * Converts a clear text byte array into Hex encoding.
     *
     * @param clearText The clear text data byte array.
     * @return The Hex-encoded data string.
     */
    public static String toHex(byte[] clearText) {
        if (clearText == null) {
            return "";
        }
        final StringBuilder result = new StringBuilder(2 * clearText.length);
        for (int i = 0; i < clearText.length; i++) {
            appendHex(result, clearText[i]);
        }
        return result.toString();
    }
}
