// Stand-in of the host (game client API): a line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Dimension render(Graphics2D graphics, int width) {
        FontMetrics metrics = graphics.getFontMetrics();
        String rightText = String.valueOf(right);
        // Always white with no shadow; RuneLite's line has its own left and right colours, a text
        // shadow and wrapping.
        graphics.setColor(Color.WHITE);
        graphics.drawString(String.valueOf(left), 0, metrics.getAscent());
        graphics.drawString(rightText, width - metrics.stringWidth(rightText), metrics.getAscent());
        return new Dimension(width, metrics.getHeight());
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
