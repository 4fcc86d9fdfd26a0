// Stand-in of the host (game client API): the local player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player {
    private WorldPoint worldLocation = new WorldPoint(0, 0, 0);

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public void setWorldLocation(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }
}
