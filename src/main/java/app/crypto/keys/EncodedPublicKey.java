/*
 * PublicKey wrapping a parsed public key info. Equality and hashing compare only the bytes from
 * its Y part. getEncoded builds an X.509 encoding through m_2.a and returns null when that throws
 * IOException.
 */
package app.crypto.keys;

import a10.e_2;
import a10.i_2;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import pz.d_2;

import app.printsync.m_2;

public final class EncodedPublicKey implements PublicKey, Key {
    /**
     * Transient, so default Java serialization skips it.
     */
    public transient d_2 publicKeyInfo;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EncodedPublicKey) {
            EncodedPublicKey encodedPublicKey = (EncodedPublicKey) obj;
            // Keys are equal when the byte arrays from their Y parts match element by element.
            return Arrays.equals(e_2.b(publicKeyInfo.Y), e_2.b(encodedPublicKey.publicKeyInfo.Y));
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        // The algorithm name comes from i_2.e applied to field a of the X part.
        return i_2.e(((pz.b_2) this.publicKeyInfo.X).a);
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            return m_2.a(publicKeyInfo).getEncoded();
        } catch (IOException e) {
            // An encoding failure gives null rather than an exception.
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        // Hashes the same bytes that equals compares, keeping the two consistent.
        return e_2.i(e_2.b(publicKeyInfo.Y));
    }
}
