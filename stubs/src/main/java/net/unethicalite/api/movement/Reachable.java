// Stand-in of the host (bot API): a tile is walkable unless the scenario blocks it.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isWalkable(WorldPoint point) {
        return !Static.getClient().blocked.contains(point);
    }
}
