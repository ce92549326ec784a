package plugin;

import java.util.HashMap;
import java.util.Map;

import o3.z_2;
import pdf.render.RenderPage;

public final class RasterPlugin {
  public final z_2 channel;

  public RasterPlugin(z_2 channel) {
    this.channel = channel;
  }

  public void handlePageMessage(RenderPage page, String name) {
    Map<String, Object> args = new HashMap<>();
    args.put("job", page.job);
    channel.l(name, args, null);
  }
}
