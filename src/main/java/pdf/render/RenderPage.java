package pdf.render;

import plugin.RasterPlugin;

/** A page being rendered for a job, and the plugin that reports on it. */
public final class RenderPage {
  public final RasterPlugin plugin;
  public final int job;

  public RenderPage(RasterPlugin plugin, int job) {
    this.plugin = plugin;
    this.job = job;
  }
}
