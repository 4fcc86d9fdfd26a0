// Stand-in of the host (game client API): a tile of the world.
package net.runelite.api.coords;

import java.util.Objects;

import net.runelite.api.Client;

public class WorldPoint {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    // The stand-in's local points carry world tile coordinates on the player's plane
    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(local.getX(), local.getY(), client.localPlayer.getWorldLocation().getPlane());
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    // The tiles within the given distance of this one
    public WorldArea createWorldArea(int distance) {
        return new WorldArea(x - distance, y - distance, 2 * distance + 1, 2 * distance + 1, plane);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WorldPoint)) {
            return false;
        }
        WorldPoint other = (WorldPoint) o;
        return x == other.x && y == other.y && plane == other.plane;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, plane);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
