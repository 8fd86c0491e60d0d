package com.bh.utility;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * Provides a SHA1PRNG that, seeded before first use, gives the same bytes for the same seed
 * (AESHelper derives its key from a password that way).
 */
public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("CryptoProvider", 1.0, "SHA1PRNG with a repeatable seed");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    /** Output blocks are SHA-1(state, counter); the state is the SHA-1 of all seeds given. */
    public static final class Sha1Prng extends SecureRandomSpi {
        private final MessageDigest digest;
        private byte[] state;
        private long counter;

        public Sha1Prng() throws NoSuchAlgorithmException {
            digest = MessageDigest.getInstance("SHA-1");
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            if (state != null) {
                digest.update(state);
            }
            state = digest.digest(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            if (state == null) {
                engineSetSeed(SecureRandom.getSeed(20));
            }
            for (int i = 0; i < bytes.length; i += 20) {
                digest.update(state);
                byte[] block = digest.digest(ByteBuffer.allocate(8).putLong(counter++).array());
                System.arraycopy(block, 0, bytes, i, Math.min(block.length, bytes.length - i));
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return SecureRandom.getSeed(numBytes);
        }
    }
}
