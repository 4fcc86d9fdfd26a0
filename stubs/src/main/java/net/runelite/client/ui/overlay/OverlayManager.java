// Stand-in of the host (game client API): holds the added overlays and draws them all into one image.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OverlayManager {
    private static final Logger log = LoggerFactory.getLogger(OverlayManager.class);
    private static final int MARGIN = 10;

    private final List<Overlay> overlays = new ArrayList<>();

    public boolean add(Overlay overlay) {
        return overlays.add(overlay);
    }

    public boolean remove(Overlay overlay) {
        return overlays.remove(overlay);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    // Like the host, an overlay that throws is logged and skipped
    public void draw(BufferedImage image) {
        for (Overlay overlay : overlays) {
            try {
                if (overlay.getPosition() == OverlayPosition.DYNAMIC) {
                    Graphics2D graphics = image.createGraphics();
                    overlay.render(graphics);
                    graphics.dispose();
                    continue;
                }
                // a panel is drawn on its own, then placed in the bottom-left corner
                BufferedImage panel = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
                Graphics2D graphics = panel.createGraphics();
                Dimension size = overlay.render(graphics);
                graphics.dispose();
                if (size != null && size.width > 0 && size.height > 0) {
                    Graphics2D target = image.createGraphics();
                    target.drawImage(panel.getSubimage(0, 0, Math.min(size.width, panel.getWidth()), Math.min(size.height, panel.getHeight())),
                            MARGIN, image.getHeight() - MARGIN - size.height, null);
                    target.dispose();
                }
            } catch (RuntimeException e) {
                log.error("Error drawing overlay {}", overlay.getClass().getSimpleName(), e);
            }
        }
    }
}
