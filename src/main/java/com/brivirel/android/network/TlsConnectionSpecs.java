/*
 * Supplies the OkHttp connection specs. The default is modern TLS plus cleartext. On API 19 and
 * below it is a single compatible-TLS spec limited to TLS 1.0 through 1.2, with an explicit cipher
 * suite list.
 */
package com.brivirel.android.network;

import android.os.Build;

import java.util.List;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;

public final class TlsConnectionSpecs {

    public static final TlsConnectionSpecs INSTANCE = new TlsConnectionSpecs();

    public static List<ConnectionSpec> getConnectionSpecs() {
        // Arrays.asList gives a fixed-size list, so callers cannot add to it.
        List<ConnectionSpec> specs = Arrays.asList(
                ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
        // The replacement list holds only this one spec, so CLEARTEXT is absent on these devices
        // and OkHttp refuses plain HTTP there.
        if (Build.VERSION.SDK_INT <= 19) {
            // Old devices get TLS 1.0-1.2 with an explicit cipher suite list
            specs = Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .cipherSuites(
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                            CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA)
                    .build());
        }
        // Either list rejects additions: asList is fixed-size and singletonList is immutable.
        return specs;
    }

}
