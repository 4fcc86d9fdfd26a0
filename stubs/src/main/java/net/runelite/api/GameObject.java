// Stand-in of the host (game client API): every tile object of the world is one of these.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class GameObject implements TileObject {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;
    private final Renderable renderable;

    public GameObject(int id, String name, WorldPoint worldLocation, List<String> actions, Renderable renderable) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = actions;
        this.renderable = renderable;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    @Override
    public boolean hasAction(String... wanted) {
        return Arrays.stream(wanted).anyMatch(actions::contains);
    }

    /**
     * Unlike the client's object, which sends the click to the game, this only appends a line to
     * the stub client's log, e.g. "Object Pool (5000): Drink".
     */
    @Override
    public void interact(String action) {
        Static.getClient().log(this.toString(), action);
    }

    @Override
    public void interact(int index) {
        Static.getClient().log(this.toString(), "#" + index);
    }

    public Renderable getRenderable() {
        return renderable;
    }

    @Override
    public String toString() {
        return "Object " + name + " (" + id + ")";
    }
}
