/*
 * Logs banner ad events under the BannerAdView tag and mirrors the load result into the shared
 * loaded state: true after a successful load, false after a failure, and unchanged on clicks and
 * closes.
 */
package app.account.ui;

import android.util.Log;

import ja.b_2;
import ja.j_2;

import androidx.compose.runtime.MutableState;

public final class BannerAdListener extends b_2 {
   public final MutableState $loaded;

   public BannerAdListener(MutableState loaded) {
      this.$loaded = loaded;
   }

   @Override
   public final void I() {
      Log.d("BannerAdView", "Ad clicked");
   }

   @Override
   public final void a() {
      Log.d("BannerAdView", "Ad closed");
   }

   @Override
   public final void b(j_2 error) {
      StringBuilder message = new StringBuilder("Ad failed to load: ");
      message.append((String)error.Y);
      message.append(", code: ");
      message.append(error.X);
      Log.e("BannerAdView", message.toString());
      // Setting false here also replaces a true left by an earlier successful load.
      this.$loaded.setValue(Boolean.FALSE);
   }

   @Override
   public final void e() {
      Log.d("BannerAdView", "Ad loaded successfully");
      this.$loaded.setValue(Boolean.TRUE);
   }
}
