package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryCaster {
   private BoundaryCaster() {
   }

   /** A proxy of iface whose calls go to handler; null for a null handler. */
   public static <T> T cast(Class<T> iface, InvocationHandler handler) {
      return BoundaryInterfaceReflectionUtil.castToSuppLibClass(iface, handler);
   }
}
