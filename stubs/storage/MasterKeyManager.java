// storage.MasterKeyManager: androidx.security.crypto.MasterKeys (security-crypto 1.1.0).
// DEFAULT_KEY_SPEC is AES256_GCM_SPEC; getOrCreate(spec) creates or finds the master key in the
// Android keystore and returns its alias.
package storage;

import android.security.keystore.KeyGenParameterSpec;
import androidx.security.crypto.MasterKeys;
import java.io.IOException;
import java.security.GeneralSecurityException;

@SuppressWarnings("deprecation")
public final class MasterKeyManager {
    private MasterKeyManager() {
    }

    public static final KeyGenParameterSpec DEFAULT_KEY_SPEC = MasterKeys.AES256_GCM_SPEC;

    public static String getOrCreate(KeyGenParameterSpec spec) throws GeneralSecurityException, IOException {
        return MasterKeys.getOrCreate(spec);
    }
}
