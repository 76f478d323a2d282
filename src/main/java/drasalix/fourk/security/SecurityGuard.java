/*
 * Checks the running app and kills the process unless the package name matches a stored value, the
 * app is not debuggable, and the first signing certificate, hashed with two stored algorithm
 * names, matches two stored digests. Every stored string and byte table is kept XOR-ed with one
 * key byte and decoded only when it is used; the three URL getters decode theirs on each call. Any
 * mismatch, missing data or thrown error ends in exitApp, so check either returns normally or
 * never returns.
 */
package drasalix.fourk.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;

public final class SecurityGuard {

    // Encrypted data using XOR_KEY
    private static final byte XOR_KEY = 0x5C;

    // Encrypted package name
    private static final byte[] packageNameData = {
            0x3F, 0x33, 0x31, 0x72, 0x2A, 0x3D, 0x30, 0x29, 0x39, 0x2C, 0x2E, 0x33, 0x2C, 0x30, 0x3D, 0x25, 0x39, 0x2E, 0x72, 0x3D, 0x2C, 0x2C
    };

    // Encrypted digest algorithm names
    private static final byte[] digestAlgorithm1 = {0x0F, 0x14, 0x1D, 0x71, 0x6E, 0x69, 0x6A};
    private static final byte[] digestAlgorithm2 = {0x11, 0x18, 0x69};

    // Encrypted expected digests
    private static final byte[] expectedDigest1 = {
            0x33, (byte)0xE8, (byte)0xD9, 0x6D, 0x79, (byte)0xF0, 0x39, 0x2A, 0x63, (byte)0xD3, (byte)0xB6, 0x78, (byte)0xFC, (byte)0x99, (byte)0xD4, 0x1C, 0x3C, (byte)0x9A, (byte)0xAF, 0x7A, 0x3F, 0x55, 0x33, (byte)0xA9, 0x23, (byte)0x92, (byte)0x8B, 0x23, (byte)0xDE, 0x7A, (byte)0xFC, 0x66
    };

    private static final byte[] expectedDigest2 = {
            (byte)0x80, (byte)0xCD, 0x52, (byte)0x87, 0x33, (byte)0x96, (byte)0xD0, (byte)0xEC, (byte)0x91, 0x43, (byte)0x99, (byte)0xDD, (byte)0x9E, 0x46, 0x50, 0x1D
    };

    // Encrypted base URL
    private static final byte[] baseUrlData = {
            0x34, 0x28, 0x28, 0x2C, 0x2F, 0x66, 0x73, 0x73, 0x2A, 0x3D, 0x30, 0x29, 0x39, 0x2C, 0x2E, 0x33, 0x2C, 0x30, 0x3D, 0x25, 0x39, 0x2E, 0x72, 0x3F, 0x33, 0x31, 0x73
    };

    // Encrypted manage URL
    private static final byte[] manageUrlData = {
            0x34, 0x28, 0x28, 0x2C, 0x2F, 0x66, 0x73, 0x73, 0x2A, 0x3D, 0x30, 0x29, 0x39, 0x2C, 0x2E, 0x33, 0x2C, 0x30, 0x3D, 0x25, 0x39, 0x2E, 0x72, 0x3F, 0x33, 0x31, 0x73, 0x31, 0x3D, 0x32, 0x3D, 0x3B, 0x39
    };

    // Encrypted QR URL
    private static final byte[] qrUrlData = {
            0x34, 0x28, 0x28, 0x2C, 0x2F, 0x66, 0x73, 0x73, 0x2A, 0x3D, 0x30, 0x29, 0x39, 0x2C, 0x2E, 0x33, 0x2C, 0x30, 0x3D, 0x25, 0x39, 0x2E, 0x72, 0x3F, 0x33, 0x31, 0x73, 0x3D, 0x2C, 0x35, 0x73, 0x2D, 0x2E, 0x63, 0x31, 0x3D, 0x3F, 0x61
    };

    /**
     * Decode byte array using XOR
     */
    private static byte[] xorDecode(byte[] data) {
        // XOR with the same key both encodes and decodes, so one pass restores the bytes. A new
        // array is returned, the input is left unchanged, and empty input gives empty output.
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte)(data[i] ^ XOR_KEY);
        }
        return result;
    }

    public static void check(Context ctx) {
        try {
            // A null context cannot be checked, so it is treated as a failure.
            if (ctx == null) {
                exitApp();
                return;
            }

            // Check package name first (convert byte array to String)
            String expectedPackage = new String(xorDecode(packageNameData));
            if (!expectedPackage.equals(ctx.getPackageName())) {
                exitApp();
                return;
            }

            ApplicationInfo appInfo = ctx.getApplicationInfo();
            // A null ApplicationInfo skips this test rather than failing it.
            if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                exitApp();
                return;
            }

            PackageManager pm = ctx.getPackageManager();

            byte[] bestCertBytes = null;

            // Prefer signing info when available
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On Android P and later the certificates come from signingInfo: the content
                // signers when there are several, otherwise the signing history, and only the
                // first entry is hashed.
                PackageInfo pi = pm.getPackageInfo(expectedPackage, PackageManager.GET_SIGNING_CERTIFICATES);
                if (pi != null && pi.signingInfo != null) {
                    SigningInfo si = pi.signingInfo;
                    Signature[] sigs = si.hasMultipleSigners() ? si.getApkContentsSigners() : si.getSigningCertificateHistory();
                    if (sigs != null && sigs.length > 0) {
                        bestCertBytes = sigs[0].toByteArray();
                    }
                }
            }

            // Fallback to legacy signatures
            if (bestCertBytes == null) {
                // Also reached on P and later when signingInfo gave no certificate.
                @SuppressWarnings("deprecation")
                PackageInfo pkg = pm.getPackageInfo(expectedPackage, PackageManager.GET_SIGNATURES);
                if (pkg != null && pkg.signatures != null && pkg.signatures.length > 0) {
                    bestCertBytes = pkg.signatures[0].toByteArray();
                }
            }

            // Finding no certificate at all counts as a failure.
            if (bestCertBytes == null) {
                exitApp();
                return;
            }

            // Compare the certificate against the first expected digest
            MessageDigest firstDigest = MessageDigest.getInstance(new String(xorDecode(digestAlgorithm1)));
            byte[] certDigest1 = firstDigest.digest(bestCertBytes);
            byte[] expected1 = xorDecode(expectedDigest1);
            // Lengths are compared before the loop so the byte comparison cannot read past the end
            // of expected1.
            if (certDigest1 == null || certDigest1.length != expected1.length) {
                exitApp();
                return;
            }
            // Compares byte by byte and exits on the first mismatch.
            for (int i = 0; i < certDigest1.length; i++) {
                if (certDigest1[i] != expected1[i]) {
                    exitApp();
                    return;
                }
            }

            // Compare the certificate against the second expected digest
            MessageDigest secondDigest = MessageDigest.getInstance(new String(xorDecode(digestAlgorithm2)));
            // Both digests are taken from the same certificate bytes, and both have to match.
            byte[] certDigest2 = secondDigest.digest(bestCertBytes);
            byte[] expected2 = xorDecode(expectedDigest2);
            if (certDigest2 == null || certDigest2.length != expected2.length) {
                exitApp();
                return;
            }
            for (int i = 0; i < certDigest2.length; i++) {
                if (certDigest2[i] != expected2[i]) {
                    exitApp();
                    return;
                }
            }
        } catch (Throwable t) {
            // Catching Throwable means a missing package, an unknown algorithm name and runtime
            // errors are all treated as failure.
            exitApp();
        }
    }

    /**
     * Decoded again on each call; the result is not cached.
     */
    public static String getBaseUrl() {
        return new String(xorDecode(baseUrlData));
    }

    public static String getManageUrl() {
        return new String(xorDecode(manageUrlData));
    }

    public static String getQrUrl() {
        return new String(xorDecode(qrUrlData));
    }

    private static void exitApp() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable ignored) {}
        // Runs only if killProcess returns or throws, as a second way to end the process.
        System.exit(0);
    }
}
