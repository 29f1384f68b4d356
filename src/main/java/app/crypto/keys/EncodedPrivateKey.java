/*
 * PrivateKey wrapping a parsed private key info and its parameters. Equality and hashing use only
 * the bytes taken from the info's Y part. getEncoded builds an encoding from the info and
 * parameters through l.d and returns null when that throws IOException.
 */
package app.crypto.keys;

import a10.e_2;
import a10.i_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import mx.w_2;

import pz.c_2;

import app.printsync.l;

public final class EncodedPrivateKey implements PrivateKey, Key {
    /**
     * Transient, so default Java serialization skips both fields.
     */
    public transient c_2 privateKeyInfo;
    public transient w_2 parameters;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EncodedPrivateKey) {
            EncodedPrivateKey encodedPrivateKey = (EncodedPrivateKey) obj;
            // Two keys are equal when the byte arrays from their Y parts match; parameters play no
            // part.
            return Arrays.equals(e_2.b(privateKeyInfo.Y), e_2.b(encodedPrivateKey.privateKeyInfo.Y));
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        // The algorithm name comes from i_2.e applied to field a of the X part.
        return i_2.e(((pz.b_2) this.privateKeyInfo.X).a);
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            return l.d(privateKeyInfo, parameters).getEncoded();
        } catch (IOException e) {
            // Failure gives null rather than an exception, so callers must handle a null encoding.
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // Hashes the same bytes that equals compares, keeping the two consistent.
        return e_2.i(e_2.b(privateKeyInfo.Y));
    }
}
