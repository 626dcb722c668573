// Stands in for a Yandex Mobile Ads internal download callback (a b_2.c_2 receiver).
package download;

import com.yandex.mobile.ads.exo.drm.b_2;
import com.yandex.mobile.ads.impl.gk;

public class DownloadCallbacks implements b_2.c_2 {
    @Override
    public void a(gk data) {}

    public interface DownloadListener {}
}
