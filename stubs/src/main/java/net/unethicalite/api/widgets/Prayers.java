// Stand-in of the host (bot API): prayer points and the offensive prayers.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Static.getClient().prayerPoints;
    }

    public static List<Prayer> getOffensive() {
        return new ArrayList<>(Static.getClient().offensivePrayers);
    }

    // Turns the prayers on for this tick
    public static void flick(List<Prayer> prayers) {
        Static.getClient().activePrayers.addAll(prayers);
        Static.getClient().log("Prayers", "flick " + prayers);
    }

    public static void disableAll() {
        Static.getClient().activePrayers.clear();
        Static.getClient().log("Prayers", "disable all");
    }
}
