/*
 * Encrypts and decrypts strings with AES-GCM under one Keystore key. The key is created on first
 * use under a fixed alias and reused afterwards. Both public methods catch every exception, so any
 * Keystore, format or tag failure reaches the caller only as null.
 */
package util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The password saved for the next start, encrypted with an AES key that stays in the Android
 * Keystore. The saved form is the IV and the cipher text in Base64, joined by ':'.
 */
public final class SavedPassword {
    private static final String KEY_ALIAS = "saved_password";

    /** Returns the password encrypted, or null (nothing is saved) when the Keystore fails. */
    public static String encrypt(final String password) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher generates a fresh random one, which getIV reads back.
            // Encrypting the same password twice therefore gives two different strings.
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Also reached when password is null, because getBytes throws NullPointerException.
            return null;
        }
    }

    /** Returns the saved password, or null when there is none or it can't be read with the key. */
    public static String decrypt(final String saved) {
        if (saved == null) {
            return null;
        }
        try {
            // Base64 output never contains ':', so a valid string splits into exactly the IV and
            // the cipher text. Input without ':' makes parts[1] throw, and the catch turns that
            // into null.
            final String[] parts = saved.split(":");
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the GCM tag length in bits. A changed cipher text, a wrong IV or a different
            // key fails the tag check in doFinal, which yields null.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKey key() throws Exception {
        final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore provider is loaded with a null parameter; it takes no stream or
        // password.
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            // Keys in this store have no password, hence the null.
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        // Only reached when the alias is absent, normally on the very first call; every later call
        // returns the stored key.
        final KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // The purposes, GCM block mode and absence of padding must match the "AES/GCM/NoPadding"
        // transformation used above, or cipher init fails.
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
