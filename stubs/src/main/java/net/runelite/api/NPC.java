// Stand-in of the host (game client API): a non-player character.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final int animation;
    private final boolean moving;

    public NPC(int id, String name, WorldPoint worldLocation, int animation, boolean moving) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.animation = animation;
        this.moving = moving;
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    /**
     * Returns world x and y, whereas the real client gives scene coordinates at 128 units per
     * tile.
     */
    public LocalPoint getLocalLocation() {
        return new LocalPoint(worldLocation.getX(), worldLocation.getY());
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isMoving() {
        return moving;
    }

    public void interact(String action) {
        Static.getClient().log(this.toString(), action);
    }

    @Override
    public String toString() {
        return "NPC " + name + " (" + id + ")";
    }
}
