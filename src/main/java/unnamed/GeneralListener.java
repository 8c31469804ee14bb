/*
 * Receives the map SDK's general callbacks. Each network state report logs the error code and
 * shows the network_error toast. A permission report logs its code, and only for code 0 does it
 * show the same toast and clear MyApplication's permissionGranted flag.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3235644.MyApplication;
import cn.ralrotra.client3235644.R;

import com.baidu.mapapi.MKGeneralListener;

public final class GeneralListener implements MKGeneralListener {
  public final void onGetNetworkState(int err) {
    AlertHelper.log("MyGeneralListener", "onGetNetworkState error is " + err);
    
    Toast.makeText(
      MyApplication.instance.getApplicationContext(), 
        MyApplication.instance.getString(R.string.network_error), 1).show();
  }
  
  public final void onGetPermissionState(int iError) {
    AlertHelper.log("MyGeneralListener", "onGetPermissionState error is " + iError);
    if (iError == 0) {
      Toast.makeText(
        MyApplication.instance.getApplicationContext(), 
          MyApplication.instance.getString(R.string.network_error), 1).show();
      MyApplication.instance.permissionGranted = false;
    }
  }
}
