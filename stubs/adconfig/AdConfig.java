// Stands in for AdMob's internal flag store.
package adconfig;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public final Map<Object, Object> flags = new HashMap<>();
}
