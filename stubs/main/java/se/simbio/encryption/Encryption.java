// Stand-in for the encryption library that AppPrefs calls (not served): AES in CBC mode with a key
// derived from a key and a salt (PBKDF2), text given and taken as Base64. Called members only.
package se.simbio.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    private final Builder builder;

    public Encryption(Builder builder) {
        this.builder = builder;
    }

    /** Encrypts text. */
    public String encrypt(String text) throws GeneralSecurityException {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /** Decrypts what encrypt(text) gave. */
    public String decrypt(String text) throws GeneralSecurityException {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // The key text goes into PBKDF2 as it is in this stub, while the library first hashes it
        // with SHA-1 and Base64-encodes that digest, so this stub and the library derive different
        // AES keys from the same key and salt.
        PBEKeySpec spec = new PBEKeySpec(builder.key.toCharArray(), builder.salt.getBytes(StandardCharsets.UTF_8), 1, 128);
        SecretKeySpec key = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, builder.ivParameterSpec, builder.secureRandom);
        return cipher;
    }

    public static class Builder {
        public byte[] iv;
        public String secureRandomAlgorithm = "SHA1PRNG";
        public SecureRandom secureRandom;
        public IvParameterSpec ivParameterSpec;
        private String key;
        private String salt;

        public static Builder getDefault(String key, String salt, byte[] iv) {
            Builder builder = new Builder();
            builder.key = key;
            builder.salt = salt;
            builder.iv = iv;
            return builder;
        }
    }
}
