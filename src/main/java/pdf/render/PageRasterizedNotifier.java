/*
 * When run, sends the rasterized page's pixels, size and owning job to the plugin channel as an
 * onPageRasterized call.
 */
package pdf.render;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class PageRasterizedNotifier implements Runnable {
  public final int width;
  public final int height;
  public final ByteBuffer pixels;
  public final RenderPage owner;

  public PageRasterizedNotifier(RenderPage p, ByteBuffer pixels, int width, int height) {
    this.owner = p;
    this.pixels = pixels;
    this.width = width;
    this.height = height;
  }

  @Override
  public void run() {
    // array() yields the whole backing array whatever the position or limit, and throws for a
    // buffer with no accessible array, such as a direct one.
    byte[] image = pixels.array();
    Map<String, Object> args = new HashMap<>();
    args.put("image", image);
    args.put("width", width);
    args.put("height", height);
    args.put("job", owner.job);
    owner.plugin.channel.invokeMethod("onPageRasterized", args, null);
  }
}
