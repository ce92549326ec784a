/*
 * Checks what page notices send over a RasterPlugin's channel. The page is for job 4, and its
 * channel records each method name and argument map in order.
 */
package pdf.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import channel.MethodChannel;
import plugin.RasterPlugin;

public class RenderTest {
  private final List<String> methods = new ArrayList<>();
  private final List<Map<?, ?>> arguments = new ArrayList<>();
  private final RenderPage page = new RenderPage(new RasterPlugin(new MethodChannel((method, args) -> {
    methods.add(method);
    arguments.add((Map<?, ?>) args);
  })), 4);

  @Test
  public void rasterizedPageIsSentWithItsPixels() {
    byte[] pixels = {1, 2, 3, 4, 5, 6, 7, 8};
    // Eight bytes for a 2 by 1 page is four bytes per pixel. The expected map passes the same
    // bytes along with width, height and job.
    new PageRasterizedNotifier(page, ByteBuffer.wrap(pixels), 2, 1).run();

    assertEquals(List.of("onPageRasterized"), methods);
    Map<?, ?> args = arguments.get(0);
    assertArrayEquals(pixels, (byte[]) args.get("image"));
    assertEquals(2, args.get("width"));
    assertEquals(1, args.get("height"));
    assertEquals(4, args.get("job"));
  }

  @Test
  public void pageMessageIsSentWithItsJob() {
    // The third constructor argument differs between the two tasks but does not show up: both
    // messages carry only the job.
    new RenderTask(page, "onPageDone", 0).run();
    new RenderTask(page, "onPageClosed", 1).run();

    assertEquals(List.of("onPageDone", "onPageClosed"), methods);
    assertEquals(List.of(Map.of("job", 4), Map.of("job", 4)), arguments);
  }
}
