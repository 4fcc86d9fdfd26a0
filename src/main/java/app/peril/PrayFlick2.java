package app.peril;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.util.List;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "PrayFlick", priority = Integer.MAX_VALUE - 1)
public class PrayFlick2 extends Task {
    private static int[] constants;

    private final SquireMoonsOfPerilConfig config;
    WorldArea eclipseArena, blueArena, bloodArena;

    static {
        initConstants();
    }

    @Inject
    public PrayFlick2(SquireMoonsOfPerilConfig config) {
        eclipseArena = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
        bloodArena = new WorldArea(constants[5], constants[1], constants[6], constants[7], constants[4]);
        blueArena = new WorldArea(constants[8], constants[9], constants[10], constants[6], constants[4]);
        this.config = config;
    }

    public boolean run() {
        if (!isInArena(Players.getLocal().getWorldLocation())) {
            Prayers.disableAll();
            return constants[4] != 0;
        }
        final List offensivePrayers = Prayers.getOffensive();
        if (compare(Prayers.getPoints(), constants[4]) > 0) {
            Prayers.flick(offensivePrayers);
        }
        return constants[11] != 0;
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 1471;
        constants[1] = 9611;
        constants[2] = 38;
        constants[3] = 46;
        constants[4] = 0;
        constants[5] = 1372;
        constants[6] = 37;
        constants[7] = 42;
        constants[8] = 1419;
        constants[9] = 9663;
        constants[10] = 41;
        constants[11] = 1;
    }

    // True when the point lies in any of the three areas
    protected boolean isInArena(WorldPoint worldPoint) {
        return eclipseArena.contains(worldPoint) || bloodArena.contains(worldPoint) || blueArena.contains(worldPoint);
    }


    private static int compare(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
