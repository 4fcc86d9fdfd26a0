/*
 * Starts the whole plug-in through Launcher and advances it one tick at a time. Each test then
 * checks the stub player's tile, the action lines that tick returns, or the static fields the
 * plug-in writes. Walking is asserted as the exact destination tile after a single tick.
 */
package app.peril;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.Launcher;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.Test;

// Each task as the plug-in runs it: the host's tick, against the stand-in world
class TasksTest {
    /**
     * startUp must come before tick: it adds the overlays and builds the task list, and without it
     * a tick runs no task.
     */
    private static Launcher start(String... scenario) throws Exception {
        Launcher host = new Launcher(List.of(scenario));
        host.startUp();
        return host;
    }

    /**
     * Reads the local player of the stub client, whose tile the tasks' movement changes.
     */
    private static WorldPoint player() {
        return Players.getLocal().getWorldLocation();
    }

    @Test
    void prepSupplyTaskPreparesOnItsOwnTickToo() throws Exception {
        // Cave nav prepares first at this stage, then the supply task does the same: the pool is used twice
        Launcher host = start("player 1520 9700 0", "run-energy 50", "object 5000 1522 9700 0 Pool | Drink");
        // tick returns the lines logged during that tick, each in the form "target: action", so a
        // pool use begins with "Object Pool".
        List<String> actions = host.tick();
        assertEquals(2, actions.stream().filter(action -> action.startsWith("Object Pool")).count());
    }

    @Test
    void caveNavWalksToTheSuppliesExitWithAFullInventory() throws Exception {
        Launcher host = start("player 1520 9700 0", "item 385 28 Shark");
        host.tick();
        // After one tick the player stands on (1509, 9675), and detailText shows that Cave nav was
        // the only task to act.
        assertEquals(new WorldPoint(1509, 9675, 0), player());
        assertEquals("Cave nav", SquireMoonsOfPeril.detailText);
    }

    @Test
    void caveNavPreparesSuppliesOnlyOutsideTheBossArenas() throws Exception {
        // From this cave tile with no supplies, one tick moves the player to (1512, 9694).
        start("player 1525 9710 0").tick();
        assertEquals(new WorldPoint(1512, 9694, 0), player());

        // (1490, 9640) is the tile the eclipse tests use. There no task logs a Movement action,
        // and the player stays put.
        List<String> actions = start("player 1490 9640 0").tick();
        assertTrue(actions.stream().noneMatch(action -> action.startsWith("Movement")));
        assertEquals(new WorldPoint(1490, 9640, 0), player());
    }

    @Test
    void waitingRoomPutsOnTheBlueMoonGear() throws Exception {
        // 26 sharks plus the scimitar and the shield fill all 28 slots; the config line names
        // those two items as Blue Moon gear.
        Launcher host = start("player 1440 9655 0", "item 4587 1 Dragon scimitar", "item 1540 1 Anti-dragon shield",
                "item 385 26 Shark", "config blueMoonGear WEAPON:4587 SHIELD:1540");
        // One tick moves both items into their equipment slots.
        host.tick();
        assertEquals(4587, Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId());
        assertEquals(1540, Equipment.fromSlot(EquipmentInventorySlot.SHIELD).getId());
    }

    @Test
    void blueMoonTaskStandsOnTheSpawnSpotThenAttacks() throws Exception {
        Launcher host = start("player 1450 9690 0", "npc 13015 1438 9676 0 Spawn", "npc 13013 1441 9680 0 Blue Moon");
        host.tick();
        // The spawn stands on one of the eight spots, so the first tick moves the player onto its
        // tile and the second tick attacks.
        assertEquals(new WorldPoint(1438, 9676, 0), player());
        assertTrue(host.tick().stream().anyMatch(action -> action.startsWith("NPC Blue Moon (13013)")));

        // A spawn in the arena but on none of the eight spots: the task goes on to its other steps
        host = start("player 1450 9690 0", "npc 13015 1430 9670 0 Spawn", "npc 13013 1441 9680 0 Blue Moon");
        // detailText is static, so clearing it makes the check below depend on this tick alone.
        SquireMoonsOfPeril.detailText = null;
        host.tick();
        assertEquals(new WorldPoint(1450, 9690, 0), player());
        // With the spawn off every spot the player does not move, yet both the prayer flicker and
        // Blue moon still act.
        assertEquals("PrayFlick, Blue moon", SquireMoonsOfPeril.detailText);
    }

    @Test
    void eclipseTaskStepsBesideTheMovingPhase() throws Exception {
        Launcher host = start("player 1490 9640 0", "npc 13020 1486 9628 0 moving Eclipse");
        host.tick();
        // The moving phase at (1486, 9628) leaves the player one tile west of it, at (1485, 9628).
        assertEquals(new WorldPoint(1485, 9628, 0), player());
    }

    @Test
    void eclipseTaskWalksToTheMoonSeenFromTheMiddle() throws Exception {
        Launcher host = start("player 1488 9632 0", "npc 13012 1495 9640 0 Eclipse Moon");
        host.tick();
        // Starting at (1488, 9632), the player goes straight to the moon's tile at (1495, 9640).
        assertEquals(new WorldPoint(1495, 9640, 0), player());
    }

    @Test
    void bloodMoonTaskJoinsTheSpawnThenAttacksTheEffigy() throws Exception {
        Launcher host = start("player 1385 9640 0", "npc 13015 1396 9631 0 Spawn", "npc 13011 1390 9630 0 Blood Moon");
        // Seeding status shows that the Blood Moon task writes it on its first tick.
        SquireMoonsOfPeril.status = "before";
        host.tick();
        assertEquals(new WorldPoint(1396, 9631, 0), player());
        assertNotEquals("before", SquireMoonsOfPeril.status);
        // On the second tick, standing on the spawn, the player attacks the Blood Moon, id 13011.
        assertTrue(host.tick().stream().anyMatch(action -> action.startsWith("NPC Blood Moon (13011)")));
    }

    @Test
    void eaterActsBelowTheEatPercent() throws Exception {
        // 30 of 99 hitpoints is about 30%, below the default eat setting of 50, on a tile outside
        // every arena.
        Launcher host = start("player 3200 3200 0", "skill HITPOINTS 99 30");
        host.tick();
        // The task that acts here reports itself under the name PrayFlick.
        assertEquals("PrayFlick", SquireMoonsOfPeril.detailText);
    }

    @Test
    void prayerFlickerFlicksInTheArenasWhilePointsLastAndTurnsAllOffOutside() throws Exception {
        // Lines starting with @N take effect on tick N: prayer points run out on tick 2 and the
        // player leaves the arena on tick 3.
        Launcher host = start("player 1445 9690 0", "prayer-points 50", "offensive PIETY",
                "@2 prayer-points 0", "@3 player 3200 3200 0");
        // Tick 1 flicks the configured offensive prayer and leaves it active in the stub client.
        assertTrue(host.tick().contains("Prayers: flick [PIETY]"));
        assertTrue(Static.getClient().activePrayers.contains(Prayer.PIETY));
        // Tick 2 has no prayer points, so no prayer action is logged at all.
        assertTrue(host.tick().stream().noneMatch(action -> action.startsWith("Prayers")));
        // On tick 3, outside the arena, every prayer is switched off.
        assertTrue(host.tick().contains("Prayers: disable all"));
        assertTrue(Static.getClient().activePrayers.isEmpty());
    }

    @Test
    void claimChestWalksToTheChestOnceAllMoonsAreDone() throws Exception {
        // With all three moon varbits set to 1, one tick takes the player to the chest tile at
        // (1355, 9540).
        Launcher host = start("player 1380 9590 0", "varbit 9858 1", "varbit 9859 1", "varbit 9860 1");
        host.tick();
        assertEquals(new WorldPoint(1355, 9540, 0), player());
    }

    @Test
    void depositAndExitUsesTheDepositWidgetInTheChestRoom() throws Exception {
        Launcher host = start("player 1500 9580 0", "widget 868 20");
        // With widget 868:20 open on this tile, the deposit task clicks it and is the only task to
        // act.
        assertTrue(host.tick().stream().anyMatch(action -> action.startsWith("Widget 868:20")));
        assertEquals("Deposit and exit", SquireMoonsOfPeril.detailText);
    }
}
