// Stand-in of the host (game client API): where an overlay is drawn.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    // drawn over the whole canvas at the points it picks
    DYNAMIC,
    BOTTOM_LEFT
}
