package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Two strings of a kind: the app's identity, its package (first) and the SHA-1 of its signing certificate in hex (second);
 * or a scanned code's SMS (5: number, message) or URL (6: title, address).
 */
public final class TextPair {
    public final int kind;
    public final String first;
    public String second;

    public TextPair(int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public TextPair(Context context) {
        this.kind = 0;
        this.first = context.getPackageName();
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(first, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                StringBuilder hex = new StringBuilder();
                for (byte value : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                    hex.append(String.format("%02X", value));
                }
                this.second = hex.toString();
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Without a readable certificate, second stays null.
        }
    }
}
