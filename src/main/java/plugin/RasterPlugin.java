/*
 * Forwards a page's message over the method channel with only the page's job number under "job",
 * and passes no reply callback.
 */
package plugin;

import java.util.HashMap;
import java.util.Map;

import channel.MethodChannel;
import pdf.render.RenderPage;

public final class RasterPlugin {
  public final MethodChannel channel;

  public RasterPlugin(MethodChannel channel) {
    this.channel = channel;
  }

  public void handlePageMessage(RenderPage page, String name) {
    Map<String, Object> args = new HashMap<>();
    args.put("job", page.job);
    channel.invokeMethod(name, args, null);
  }
}
