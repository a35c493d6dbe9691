package com.brivirel.android.network;

import android.os.Build;

import java.util.List;

import kotlin.collections.n;
import kotlin.collections.o;

import okhttp3.h0;
import okhttp3.i;
import okhttp3.l;

/**
 * Picks the connection specs for OkHttp based on the device API level.
 */
public final class TlsConnectionSpecs {

    public static final TlsConnectionSpecs INSTANCE = new TlsConnectionSpecs();

    public final List<l> getConnectionSpecs() {
        List<l> specs = o.j(new l[]{
                l.g, l.i});
        // API 19 and older use a single spec with an explicit list of versions and ciphers instead
        // of the default pair.
        if (Build.VERSION.SDK_INT <= 19) {
            // Old devices get TLS 1.0-1.2 with an explicit cipher suite list
            specs = n.b(new l.a(l.h)
                    .f(new h0[]{h0.TLS_1_2, h0.TLS_1_1, h0.TLS_1_0})
                    .c(new i[]{i.m, i.o, i.n, i.p, i.r, i.q, i.k, i.l, i.g, i.h, i.e, i.f, i.d, i.i, i.j})
                    .a());
        }
        return specs;
    }

}
