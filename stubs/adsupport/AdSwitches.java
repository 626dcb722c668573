// Stands in for AdMob's internal feature switches.
package adsupport;

public class AdSwitches {
    public static final Switch primary = new Switch(), secondary = new Switch();

    public static class Switch {
        /** Off. */
        public Object value() { return false; }
    }
}
