// Stand-in of the host (game client API): an animated renderable.
package net.runelite.api;

public class DynamicObject implements Renderable {
    private final Animation animation;

    public DynamicObject(Animation animation) {
        this.animation = animation;
    }

    public Animation getAnimation() {
        return animation;
    }
}
