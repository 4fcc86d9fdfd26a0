/*
 * Tests the plug-in class itself through Launcher: adding and removing the overlays, the order in
 * which tasks run and how their names are reported, settings reaching the tasks, the run counter,
 * and what each overlay draws.
 */
package gg.normetro.moons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.peril.MoonsOverlay;

import gg.normetro.moons.overlay.MoonsInfoBox;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.plugins.Launcher;
import net.runelite.client.ui.overlay.Overlay;

import org.junit.jupiter.api.Test;

class SquireMoonsOfPerilTest {
    private static Launcher start(String... scenario) throws Exception {
        Launcher host = new Launcher(List.of(scenario));
        host.startUp();
        return host;
    }

    @Test
    void startUpAddsBothOverlaysAndShutDownRemovesThem() throws Exception {
        // startUp adds the tile overlay first and the info box second, so index 1 is the info box.
        Launcher host = start("player 3200 3200 0");
        List<Overlay> overlays = host.getOverlayManager().getOverlays();
        assertEquals(2, overlays.size());
        assertTrue(overlays.get(0) instanceof MoonsOverlay);
        assertTrue(overlays.get(1) instanceof MoonsInfoBox);

        // shutDown removes exactly the two overlays that startUp added.
        host.shutDown();
        assertTrue(host.getOverlayManager().getOverlays().isEmpty());
    }

    @Test
    void tickRunsTheTasksByPriorityAndNamesThoseThatActed() throws Exception {
        // In the Blue Moon arena both the prayer flicker (high priority) and the Blue Moon task act
        Launcher host = start("player 1445 9690 0", "prayer-points 10", "offensive PIETY");
        // The flicker's higher priority puts its name first in detailText.
        host.tick();
        assertEquals("PrayFlick, Blue moon", SquireMoonsOfPeril.detailText);
    }

    @Test
    void settingsReachTheTasks() throws Exception {
        // 30% hitpoints is above an eat setting of 20%, so the eater does not act
        Launcher host = start("player 3200 3200 0", "skill HITPOINTS 99 30", "config eatAtHpPercent 20");
        host.tick();
        // When no task acts, detailText is the empty join rather than null.
        assertEquals("", SquireMoonsOfPeril.detailText);
    }

    @Test
    void aRunCountsWhenTheMoonsGoFromAllDoneToNotAllDone() throws Exception {
        // Ticks 1 and 2 have all three set. Tick 3 clears 9858, which is the first run. Tick 5
        // sets it back, and tick 6 clears 9860, which is the second run.
        Launcher host = start("player 3200 3200 0", "varbit 9858 1", "varbit 9859 1", "varbit 9860 1",
                "@3 varbit 9858 0", "@5 varbit 9858 1", "@6 varbit 9860 0");
        // count is static and shared with other tests, so the check measures the change from this
        // baseline.
        int before = SquireMoonsOfPeril.count;
        List<Integer> counted = new ArrayList<>();
        for (int tick = 1; tick <= 6; tick++) {
            host.tick();
            counted.add(SquireMoonsOfPeril.count - before);
        }
        // Only ticks 3 and 6 are falling edges, so the total rises only on them.
        assertEquals(List.of(0, 0, 1, 1, 1, 2), counted);
    }

    @Test
    void overlayMarksTheTilesOfTheMoonNpcs() throws Exception {
        Launcher host = start("player 3200 3200 0", "config disablePaint true",
                "npc 13020 3201 3200 0 Eclipse", "npc 13015 3200 3202 0 Spawn", "npc 13013 3198 3200 0 Blue Moon");
        // The image matches the stub canvas, 765 by 503 pixels.
        BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_ARGB);
        // disablePaint is on, yet the tile overlay still draws, because only the info box obeys
        // it.
        host.getOverlayManager().draw(image);
        // the player's tile is centred at (382, 251), 32 pixels a tile, north up
        assertNotEquals(0, image.getRGB(382 + 32, 251) >>> 24);
        // The spawn two tiles north is drawn 64 pixels up, and the Eclipse one tile east is drawn
        // 32 pixels right.
        assertNotEquals(0, image.getRGB(382, 251 - 64) >>> 24);
        // The Blue Moon two tiles west stays transparent, because the overlay does not mark its
        // tile.
        assertEquals(0, image.getRGB(382 - 64, 251) >>> 24);
    }

    @Test
    void infoBoxDrawsNothingWhenThePaintIsDisabled() throws Exception {
        Launcher host = start("player 3200 3200 0", "config disablePaint true");
        host.tick();
        Overlay infoBox = host.getOverlayManager().getOverlays().get(1);
        // With disablePaint on, render returns null, meaning the info box draws nothing.
        assertNull(infoBox.render(new BufferedImage(765, 503, BufferedImage.TYPE_INT_ARGB).createGraphics()));
    }
}
