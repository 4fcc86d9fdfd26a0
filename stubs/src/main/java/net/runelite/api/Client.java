// Stand-in of the host (game client API): the client, holding the one in-memory world that the static helpers read.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.game.Combat;

public class Client {
    public static final int CANVAS_WIDTH = 765;
    public static final int CANVAS_HEIGHT = 503;

    public final Player localPlayer = new Player();
    // level and boosted level of each skill set
    public final Map<Skill, int[]> skills = new EnumMap<>(Skill.class);
    public int prayerPoints;
    public final List<Prayer> offensivePrayers = new ArrayList<>();
    public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    public int runEnergy = 100;
    public boolean runEnabled;
    public Combat.AttackStyle attackStyle = Combat.AttackStyle.FIRST;
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Item[] inventory = new Item[28];
    public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<GraphicsObject> graphicsObjects = new ArrayList<>();
    public final Set<WorldPoint> blocked = new HashSet<>();
    // open widgets as "group:child"
    public final Set<String> widgets = new HashSet<>();
    // every action taken since the last clear, one line each
    public final List<String> actions = new ArrayList<>();

    public List<GraphicsObject> getGraphicsObjects() {
        return graphicsObjects;
    }

    public int getCanvasWidth() {
        return CANVAS_WIDTH;
    }

    public int getCanvasHeight() {
        return CANVAS_HEIGHT;
    }

    public void log(String target, Object action) {
        actions.add(target + ": " + action);
    }
}
