// Stand-in of the host (game client API): a box of lines, one under the other.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private static final Color BACKGROUND = new Color(70, 61, 50, 156);
    private static final int DEFAULT_WIDTH = 130;

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        int width = preferredSize.width > 0 ? preferredSize.width : DEFAULT_WIDTH;
        int innerWidth = width - border.x - border.width;
        int lineHeight = graphics.getFontMetrics().getHeight() + 2;
        // Each child gets a fixed height of one font line plus 2, whatever size it returns;
        // RuneLite's panel lays children out by their returned sizes.
        int height = border.y + border.height + children.size() * lineHeight;
        graphics.setColor(BACKGROUND);
        graphics.fillRect(0, 0, width, height);
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            graphics.translate(border.x, y);
            child.render(graphics, innerWidth);
            graphics.translate(-border.x, -y);
            y += lineHeight;
        }
        return new Dimension(width, height);
    }
}
