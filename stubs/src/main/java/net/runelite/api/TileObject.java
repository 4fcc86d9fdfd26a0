// Stand-in of the host (game client API): an object on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface TileObject {
    int getId();

    String getName();

    WorldPoint getWorldLocation();

    boolean hasAction(String... actions);

    void interact(String action);

    void interact(int index);
}
