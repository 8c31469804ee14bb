/*
 * When run, sets MyApplication's permission flag to false through setPermissionGranted.
 */
package unnamed;

import cn.ralrotra.client3235644.MyApplication;

public final class FlagResetTask implements Runnable {
  private MyApplication application;
  
  public FlagResetTask(MyApplication app) {
    this.application = app;
  }
  
  public final void run() {
    MyApplication.setPermissionGranted(this.application, false);
  }
}
