// Stand-in of the host (game client API): the layer an overlay is drawn on.
package net.runelite.client.ui.overlay;

public enum OverlayLayer {
    ABOVE_SCENE
}
