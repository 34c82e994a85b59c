package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Two strings of a kind (a): the app's identity, its package (b) and the SHA-1 of its signing certificate in hex (c);
 * or a scanned code's SMS (5: number, message) or URL (6: title, address).
 */
public final class k0_2 {
    public final int a;
    public final String b;
    public String c;

    public k0_2(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public k0_2(Context context) {
        this.a = 0;
        this.b = context.getPackageName();
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(b, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                StringBuilder hex = new StringBuilder();
                for (byte value : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                    hex.append(String.format("%02X", value));
                }
                this.c = hex.toString();
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Without a readable certificate, c stays null.
        }
    }
}
