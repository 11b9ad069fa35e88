/*
 * Registers a provider under the Android Keystore's name whose key generator and key store share
 * one static in-memory map, so keys last as long as the JVM, even across a new install().
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's Android Keystore, which Robolectric doesn't have: a security provider
 * named "AndroidKeyStore" that makes AES keys and keeps them in memory under their aliases.
 * Tests that save a password call install() first.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public static void install() {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the Android Keystore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Makes a random 256-bit AES key and keeps it under the alias of its KeyGenParameterSpec. */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override protected void engineInit(final AlgorithmParameterSpec spec, final SecureRandom random) {
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }

        @Override protected void engineInit(final SecureRandom random) { throw new UnsupportedOperationException(); }

        @Override protected void engineInit(final int keySize, final SecureRandom random) { throw new UnsupportedOperationException(); }

        /**
         * The key is always 256 random bits, with its raw bytes readable, whatever size the
         * KeyGenParameterSpec asks for; Android Keystore keys follow the spec's size and give no
         * encoded bytes.
         */
        @Override protected SecretKey engineGenerateKey() {
            final byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            final SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(alias, key);
            return key;
        }
    }

    /** The keys made so far; it holds no certificates. */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(final String alias, final char[] password) { return KEYS.get(alias); }
        @Override public boolean engineContainsAlias(final String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsKeyEntry(final String alias) { return KEYS.containsKey(alias); }
        @Override public void engineDeleteEntry(final String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public void engineLoad(final InputStream stream, final char[] password) { }
        @Override public void engineStore(final OutputStream stream, final char[] password) { }
        @Override public Certificate[] engineGetCertificateChain(final String alias) { return null; }
        @Override public Certificate engineGetCertificate(final String alias) { return null; }
        @Override public Date engineGetCreationDate(final String alias) { return null; }
        @Override public void engineSetKeyEntry(final String alias, final Key key, final char[] password, final Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(final String alias, final byte[] key, final Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(final String alias, final Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public boolean engineIsCertificateEntry(final String alias) { return false; }
        @Override public String engineGetCertificateAlias(final Certificate cert) { return null; }
    }
}
