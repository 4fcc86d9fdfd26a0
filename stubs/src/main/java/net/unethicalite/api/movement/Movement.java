// Stand-in of the host (bot API): walking puts the player on the tile at once; no pathfinding.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint destination) {
        Static.getClient().log("Movement", "walk to " + destination);
        Static.getClient().localPlayer.setWorldLocation(destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().log("Movement", "set destination " + destination);
        Static.getClient().localPlayer.setWorldLocation(destination);
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun() {
        // Flips the flag at once in this stub, while the real call clicks the run orb and the game
        // updates later.
        Static.getClient().runEnabled = !Static.getClient().runEnabled;
        Static.getClient().log("Movement", "run " + (Static.getClient().runEnabled ? "on" : "off"));
    }
}
