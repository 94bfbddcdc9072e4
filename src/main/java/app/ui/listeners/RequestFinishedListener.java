package app.ui.listeners;

/**
 * A single shared instance, created in the static block.
 */
public final class RequestFinishedListener implements c.a.a.o.a_2 {
  public static final RequestFinishedListener instance;

  static {
    RequestFinishedListener listener = new RequestFinishedListener();
    instance = listener;
  }

  @Override
  public final void a(c.a.a.o value) {
    value.k();
  }
}
