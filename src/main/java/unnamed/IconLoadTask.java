/*
 * Loads an icon bitmap in the background and shows it in the given ImageView. The first string
 * parameter is the URL, and its hash names a cache file in app storage; a cached file is decoded,
 * otherwise the image is downloaded, scaled and saved. Afterwards a non-null bitmap is displayed,
 * made clickable when the advert's linkType is 0 and recorded as shown. The shared latch is
 * counted down whether or not a bitmap arrived, so whatever waits on it is released.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3235644.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
  final HtmlModeActivity activity;
  private Context context;
  private ImageView imageView;
  ArrayList items;
  
  public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items) {
    this.activity = activity;
    this.context = context;
    this.imageView = imageView;
    this.items = items;
  }
  
  protected final Object doInBackground(Object[] params) {
    return loadIcon((String[])params);
  }
  
  protected final void onPostExecute(Object result) {
    Bitmap bmp = (Bitmap)result;
    if (bmp != null) {
      this.imageView.setImageBitmap(bmp);
      if (this.activity.advInfo.linkType == 0)
        this.imageView.setOnClickListener(new IconClickListener(this)); 
      HtmlModeActivity.markAdvertShown(this.activity, true);
    } 
    HtmlModeActivity.getLatch().countDown();
  }
  
  private Bitmap loadIcon(String... params) {
    Bitmap bitmap = null;
    
    try {
      String url = params[0];
      String icon = "ZHUI_ICONCACHE_" + AppUtils.hash(url) + ".png";
      if (this.activity.getFileStreamPath(icon).exists()) {
        String file = this.activity.getFileStreamPath(icon).getAbsolutePath();
        bitmap = BitmapFactory.decodeFile(file);
      } else {
        Bitmap source = HttpClient.download(this.context, url);
        
        int height = source.getHeight();
        int width = source.getWidth();
        // 缩放到屏幕宽度的 60%
        int result = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
        
        // Keeps the aspect ratio: on a 1080 px wide screen the target width is 648, so a 500×250
        // source becomes 648×324.
        bitmap = Bitmap.createScaledBitmap(source, result, height * result / width, true);
        source.recycle();

        FileOutputStream outStream = this.activity.openFileOutput(icon, 0);
        // The scaled copy is cached so later loads of the same URL skip the download; PNG is
        // lossless, so the quality value 90 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
        outStream.close();
      } 
    } catch (Exception e) {
      e.printStackTrace();
    } 
    return bitmap;
  }
}
