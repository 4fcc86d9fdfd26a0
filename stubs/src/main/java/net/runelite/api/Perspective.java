// Stand-in of the host (game client API): a top-down view, the player's tile at the canvas centre.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class Perspective {
    private static final int TILE = 32;

    // The tile's square on the canvas, or null when it is off the canvas
    public static Polygon getCanvasTilePoly(Client client, LocalPoint local) {
        WorldPoint me = client.localPlayer.getWorldLocation();
        int left = client.getCanvasWidth() / 2 + (local.getX() - me.getX()) * TILE - TILE / 2;
        int top = client.getCanvasHeight() / 2 - (local.getY() - me.getY()) * TILE - TILE / 2;
        if (left + TILE <= 0 || top + TILE <= 0 || left >= client.getCanvasWidth() || top >= client.getCanvasHeight()) {
            return null;
        }
        return new Polygon(new int[]{left, left + TILE, left + TILE, left}, new int[]{top, top, top + TILE, top + TILE}, 4);
    }
}
