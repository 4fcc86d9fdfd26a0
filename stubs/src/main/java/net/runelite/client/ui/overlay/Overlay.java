// Stand-in of the host (game client API): something drawn over the game.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay {
    private OverlayPosition position = OverlayPosition.DYNAMIC;
    private OverlayLayer layer = OverlayLayer.ABOVE_SCENE;

    // The size drawn, or null
    public abstract Dimension render(Graphics2D graphics);

    public OverlayPosition getPosition() {
        return position;
    }

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public void setLayer(OverlayLayer layer) {
        this.layer = layer;
    }
}
