/*
 * Supplies SalesIntellectTokenManager values on demand, with index choosing which one. Index 0
 * returns the access token, and any other index returns the manager's encrypted preferences
 * through getEncryptedPrefsOf.
 */
package app.network;

import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectTokenManager;

import kotlin.jvm.functions.Function0;

public final class TokenSupplier implements Function0 {
    public final int index;
    public final SalesIntellectTokenManager tokenManager;

    public TokenSupplier(SalesIntellectTokenManager tokenManager, int index) {
        this.index = index;
        this.tokenManager = tokenManager;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                Object token = tokenManager.getAccessToken();
                // A missing token becomes the empty string, so case 0 never returns null.
                if (token == null) {
                    token = "";
                }
                return token;
            default:
                return SalesIntellectTokenManager.getEncryptedPrefsOf(tokenManager);
        }
    }
}
