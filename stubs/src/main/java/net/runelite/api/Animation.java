// Stand-in of the host (game client API): an animation.
package net.runelite.api;

public class Animation {
    private final int id;

    public Animation(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
