/*
 * Runnable that passes its message name and owning page to the owner's plugin handlePageMessage
 * when run.
 */
package pdf.render;

public final class RenderTask implements Runnable {
  public final int kind;
  public final RenderPage owner;
  public final String name;

  public RenderTask(RenderPage p, String name, int kind) {
    this.kind = kind;
    this.owner = p;
    this.name = name;
  }

  @Override
  public void run() {
    // Kind 0 and every other kind lead to the same handler call.
    switch (kind) {
      case 0:
        {
          owner.plugin.handlePageMessage(owner, name);
          break;
        }
      default:
        {
          owner.plugin.handlePageMessage(owner, name);
          break;
        }
    }
  }
}
