/*
 * Exposes a WebView provider's supported feature names, its statics boundary and its
 * WebKit-to-compat converter boundary.
 */
package webkit;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface ProviderFactory {
   String[] getSupportedFeatures();

   StaticsBoundaryInterface getStatics();

   WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
