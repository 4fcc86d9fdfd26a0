package app.peril;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Blue moon"
)
public class BlueMoonTask extends Task {
    private static final String[] strings;

    private final SquireMoonsOfPerilConfig config;

    WorldArea homeArea;

    // The eight 2x2 spots around the arena
    WorldArea northArea;
    WorldArea eastArea;
    WorldArea southArea;
    WorldArea westArea;
    WorldArea centreArea;
    WorldArea southEastArea;
    WorldArea northEastArea;
    WorldArea southWestArea;

    private int attempts;

    // Base64-decodes the text, then XORs it with the key's characters
    private static String xorDecode(String encoded, String key) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = key.toCharArray();
        char[] charArray2 = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8).toCharArray();
        int length = charArray2.length;
        int length2 = charArray.length;
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            sb.append((char) (charArray2[i2] ^ charArray[i % length2]));
            i++;
        }
        return String.valueOf(sb);
    }

    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String cipherDecode(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public BlueMoonTask(SquireMoonsOfPerilConfig squireMoonsOfPerilConfig) {
        this.homeArea = new WorldArea(1419, 9663, 41, 37, 0);
        this.northArea = new WorldArea(new WorldPoint(1438, 9676, 0), new WorldPoint(1439, 9677, 0));
        this.eastArea = new WorldArea(new WorldPoint(1436, 9678, 0), new WorldPoint(1437, 9679, 0));
        this.southArea = new WorldArea(new WorldPoint(1436, 9681, 0), new WorldPoint(1437, 9682, 0));
        this.westArea = new WorldArea(new WorldPoint(1438, 9683, 0), new WorldPoint(1439, 9684, 0));
        this.centreArea = new WorldArea(new WorldPoint(1441, 9683, 0), new WorldPoint(1442, 9684, 0));
        this.southEastArea = new WorldArea(new WorldPoint(1443, 9681, 0), new WorldPoint(1444, 9682, 0));
        this.northEastArea = new WorldArea(new WorldPoint(1443, 9678, 0), new WorldPoint(1444, 9679, 0));
        this.southWestArea = new WorldArea(new WorldPoint(1441, 9676, 0), new WorldPoint(1442, 9677, 0));
        this.config = squireMoonsOfPerilConfig;
    }

    protected boolean inHomeArea(WorldPoint worldPoint) {
        return this.homeArea.contains(worldPoint);
    }

    // First of the eight spots that contains the point, or null
    private WorldArea getAreaAt(WorldPoint worldPoint) {
        WorldArea worldArea = null;
        Iterator<WorldArea> it = Arrays.asList(this.northArea, this.eastArea, this.southArea, this.westArea, this.centreArea, this.southEastArea, this.northEastArea, this.southWestArea).iterator();
        while (true) {
            if (it.hasNext()) {
                WorldArea area = it.next();
                if (area.contains(worldPoint)) {
                    worldArea = area;
                    break;
                }
            } else {
                break;
            }
        }
        return worldArea;
    }

    public boolean run() {
        if (!inHomeArea(Players.getLocal().getWorldLocation())) {
            return false;
        }
        if (!getGear().isFullyEquipped()) {
            if (Inventory.isFull() && Inventory.contains(new String[]{strings[0]}) && Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null && getGear().get(EquipmentInventorySlot.SHIELD) <= 0) {
                Inventory.getFirst(new String[]{strings[1]}).interact(strings[2]);
            }
            getGear().swap();
        }
        NPC arenaNpc = NPCs.getNearest(npc -> {
            return npc.getId() == 13027 && inHomeArea(npc.getWorldLocation());
        });
        NPC animatingNpc = NPCs.getNearest(npc -> {
            return npc.getId() == 13025 && npc.getAnimation() == 11031;
        });
        if (!Inventory.contains(new String[]{strings[3]}) && arenaNpc == null && animatingNpc == null && Combat.getHealthPercent() < 40.0d) {
            SquireMoonsOfPeril.status = strings[4];
            TileObject chest = TileObjects.getNearest(tileObject -> {
                return tileObject.getName().contains(strings[21]) && tileObject.hasAction(new String[]{strings[22]});
            });
            if (chest != null) {
                chest.interact(strings[5]);
                return false;
            }
        }
        NPC spawn = NPCs.getNearest(npc -> {
            return npc.getId() == 13015 && inHomeArea(npc.getWorldLocation());
        });
        if (spawn != null) {
            WorldArea areaAt = getAreaAt(spawn.getWorldLocation());
            if (areaAt != null && !areaAt.contains(Players.getLocal().getWorldLocation())) {
                SquireMoonsOfPeril.status = strings[6];
                Movement.setDestination(spawn.getWorldLocation());
                return false;
            }
            if (areaAt != null && areaAt.contains(Players.getLocal().getWorldLocation())) {
                NPC attackableNpc = NPCs.getNearest(new int[]{13013});
                if (attackableNpc != null) {
                    SquireMoonsOfPeril.status = strings[7];
                    if (PerilUtil.needsAttackBoost() && Inventory.contains(item -> {
                        return item.getName().contains(strings[20]);
                    })) {
                        Inventory.getFirst(item -> {
                            return item.getName().contains(strings[19]);
                        }).interact(strings[8]);
                        return false;
                    }
                    attackableNpc.interact(strings[9]);
                    return true;
                }
            }
        }
        if (arenaNpc != null) {
            if (!Movement.isRunEnabled()) {
                Movement.toggleRun();
                return true;
            }
            TileObject arenaObject = TileObjects.getNearest(tileObject -> {
                return tileObject.getName().contains(strings[17]) && tileObject.hasAction(new String[]{strings[18]}) && inHomeArea(tileObject.getWorldLocation());
            });
            if (arenaObject != null) {
                SquireMoonsOfPeril.status = strings[10];
                arenaObject.interact(strings[11]);
                return true;
            }
            if (arenaObject == null && Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(1440, 9675, 0)) > 4) {
                WorldArea worldArea = new WorldArea(1438, 9676, 4, 3, 0);
                SquireMoonsOfPeril.status = strings[12];
                Movement.setDestination(worldArea.getRandom());
                return true;
            }
        }
        if (animatingNpc != null) {
            Set<WorldPoint> graphicsTiles = getGraphicsTiles(2771);
            Set<WorldPoint> otherGraphicsTiles = getGraphicsTiles(2770);
            WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(6).toWorldPointList().stream().filter(tile -> {
                return Reachable.isWalkable(tile) && !graphicsTiles.contains(tile);
            }).min(Comparator.comparingInt(tile -> {
                return tile.distanceTo(Players.getLocal().getWorldLocation());
            })).orElse(null);
            if (!graphicsTiles.isEmpty() && safeTile != null) {
                if (this.attempts < 2) {
                    this.attempts++;
                    Time.sleepTicks(1);
                    Time.sleep(300L);
                }
                if (this.attempts >= 2) {
                    SquireMoonsOfPeril.status = strings[13];
                    Movement.setDestination(safeTile);
                    this.attempts = 0;
                    return false;
                }
            }
            if (graphicsTiles.isEmpty() || otherGraphicsTiles.isEmpty()) {
                this.attempts = 0;
                SquireMoonsOfPeril.status = strings[14];
                animatingNpc.interact(strings[15]);
                return true;
            }
        }
        if (animatingNpc == null) {
            Set<WorldPoint> graphicsTiles = getGraphicsTiles(2771);
            WorldPoint safeTile = Players.getLocal().getWorldLocation().createWorldArea(6).toWorldPointList().stream().filter(tile -> {
                return Reachable.isWalkable(tile) && !graphicsTiles.contains(tile);
            }).min(Comparator.comparingInt(tile -> {
                return tile.distanceTo(Players.getLocal().getWorldLocation());
            })).orElse(null);
            if (!graphicsTiles.isEmpty() && safeTile != null) {
                SquireMoonsOfPeril.status = strings[16];
                Movement.setDestination(safeTile);
                this.attempts = 0;
                return false;
            }
        }
        return true;
    }

    public EquipmentSetup getGear() {
        return this.config.blueMoonGear().selected(EquipmentSetup.class);
    }

    // World tiles of all graphics objects with the given id
    private Set<WorldPoint> getGraphicsTiles(int id) {
        Set<WorldPoint> tiles = new HashSet<>();
        Static.getClient().getGraphicsObjects().forEach(graphicsObject -> {
            if (graphicsObject.getId() == id) {
                tiles.add(WorldPoint.fromLocal(Static.getClient(), graphicsObject.getLocation()));
            }
        });
        return tiles;
    }

    static {
        strings = new String[23];
        strings[0] = xorDecode("", "");
        strings[1] = desDecode("", "");
        strings[2] = desDecode("", "");
        strings[3] = desDecode("", "");
        strings[4] = cipherDecode("", "");
        strings[5] = desDecode("", "");
        strings[6] = desDecode("", "");
        strings[7] = cipherDecode("", "");
        strings[8] = desDecode("", "");
        strings[9] = desDecode("", "");
        strings[10] = desDecode("", "");
        strings[11] = desDecode("", "");
        strings[12] = cipherDecode("", "");
        strings[13] = cipherDecode("", "");
        strings[14] = xorDecode("", "");
        strings[15] = desDecode("", "");
        strings[16] = cipherDecode("", "");
        strings[17] = desDecode("", "");
        strings[18] = desDecode("", "");
        strings[19] = xorDecode("", "");
        strings[20] = desDecode("", "");
        strings[21] = xorDecode("", "");
        strings[22] = xorDecode("", "");
    }
}
