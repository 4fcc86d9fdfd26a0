// Stand-in of the host (game client API): a rectangle of tiles on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    // The area from one corner tile to the opposite one, both included
    public WorldArea(WorldPoint corner, WorldPoint opposite) {
        this(Math.min(corner.getX(), opposite.getX()), Math.min(corner.getY(), opposite.getY()),
                Math.abs(opposite.getX() - corner.getX()) + 1, Math.abs(opposite.getY() - corner.getY()) + 1,
                corner.getPlane());
    }

    public boolean contains(WorldPoint point) {
        return point.getPlane() == plane
                && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }

    public WorldPoint getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return new WorldPoint(x + random.nextInt(width), y + random.nextInt(height), plane);
    }
}
