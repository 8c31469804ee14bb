/*
 * Each call to shake starts the shake detector that CShakeView returns for the stored view.
 */
package unnamed;

import cn.ralrotra.client3235644.view.CShakeView;

public class CShakeStarter {

    public final CShakeView view;

    public CShakeStarter(CShakeView view) {
        this.view = view;
    }

    public void shake() {
        CShakeView.getShakeDetector(view).start();
    }
}
