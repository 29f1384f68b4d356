/*
 * Android Service base that builds its ii.i_2 component on first use. In onCreate it sets the
 * settingsRepository and client fields of the BridgePrintService subclass from AppComponents
 * providers, and it does this before the platform onCreate runs.
 */
package app.bridge3;

import android.app.Service;

import app.init.ApiComponent;
import app.init.AppComponents;
import net.lorsavia.zw.wiiva.data.printer.bridge.BridgePrintService;

public abstract class ComponentService extends Service implements ki.b_2 {
   /**
    * Volatile, so a thread that reads a non-null value in b() also sees the fully built object.
    */
   public volatile ii.i_2 component;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object b() {
      // lazily create the component manager once, guarded by double-checked locking
      if (this.component == null) {
         synchronized (this.componentLock) {
            if (this.component == null) {
               this.component = new ii.i_2(this);
            }
         }
      }

      return this.component.b();
   }

   @Override
   public void onCreate() {
      if (!this.injected) {
         this.injected = true;
         // The object from b() must be both a BridgePrintServiceInjector and an ApiComponent, and
         // this instance must be a BridgePrintService. If either cast fails, a ClassCastException
         // ends onCreate.
         BridgePrintServiceInjector injector = (BridgePrintServiceInjector) this.b();
         BridgePrintService service = (BridgePrintService) this;
         AppComponents singleton = ((ApiComponent) injector).session;
         service.settingsRepository = (BridgeSettingsRepository) singleton.bridgeSettingsRepositoryProvider.get();
         service.client = (BridgeClient) singleton.bridgeClientProvider.get();
      }
      super.onCreate();
   }
}
