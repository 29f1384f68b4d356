/*
 * Pairs an ExchangeRateRepo with its own EntityInsertAdapter, built with 23, and is handed out as
 * Marker.
 */
package app.bridge3;

import rates.ExchangeRateRepo;
import app.sync.EntityInsertAdapter;

public final class DeviceSession implements Marker {
   public final ExchangeRateRepo source;
   public final EntityInsertAdapter buffer = new EntityInsertAdapter(23);

   public DeviceSession(ExchangeRateRepo source) {
      this.source = source;
   }
}
