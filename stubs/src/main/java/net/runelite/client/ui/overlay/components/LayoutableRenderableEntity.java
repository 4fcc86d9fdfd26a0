// Stand-in of the host (game client API): one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    // Draws at the origin within the given width
    Dimension render(Graphics2D graphics, int width);
}
