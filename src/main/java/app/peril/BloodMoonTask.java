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
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Animation;
import net.runelite.api.DynamicObject;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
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

@TaskDesc(name = "Blood moon")
public class BloodMoonTask extends Task {
  // helpers

  private static boolean isNonNegative(int i) {
    return i >= 0;
  }

  private static boolean isNonZero(int i) {
    return i != 0;
  }

  private static boolean isZero(int i) {
    return i == 0;
  }

  private static boolean isLessThan(int first, int second) {
    return first < second;
  }

  private static boolean isNonPositive(int i) {
    return i <= 0;
  }

  private static boolean isEqual(int first, int second) {
    return first == second;
  }

  private static boolean isNotNull(Object object) {
    return object != null;
  }

  private static boolean isNull(Object object) {
    return object == null;
  }

  private static int compareDouble(double first, double second) {
    return first < second ? -1 : first == second ? 0 : 1;
  }

  private static int compareLong(long first, long second) {
    return first < second ? -1 : first == second ? 0 : 1;
  }

  private static boolean isNegative(int i) {
    return i < 0;
  }

  private static boolean notSame(Object first, Object second) {
    return first != second;
  }

  private static String[] strings;
  private static String decodeXorString(String string,
                                        String key) {
    string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder stringBuilder= new StringBuilder();
    char[] chars= key.toCharArray();
    int i= ints[4];
    for (char c : string.toCharArray()) {
      stringBuilder.append((char) (c ^ chars[i % chars.length]));
      i++;
    }
    return String.valueOf(stringBuilder);
  }
  private static String decryptCipherString(String string,
                                            String scrambleKey) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(scrambleKey.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(ints[11], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
                        StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  private static String decryptDesString(String string,
                                         String key) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[30]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(ints[11], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
                        StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
  private static int[] ints;

  static {
    initIntTable();
    initStringTable();
  }

  public EquipmentSetup getGear() { return config.bloodMoonGear().selected(EquipmentSetup.class); }
  List<WorldPoint> tilesNorthWest;
  private static void initIntTable() {
    ints = new int[47];
    ints[0] = 1371;
    ints[1] = 9610;
    ints[2] = 38;
    ints[3] = 44;
    ints[4] = 0;
    ints[5] = 4;
    ints[6] = 1396;
    ints[7] = 9631;
    ints[8] = 1;
    ints[9] = 1395;
    ints[10] = 9630;
    ints[11] = 2;
    ints[12] = 3;
    ints[13] = 1394;
    ints[14] = 9629;
    ints[15] = 1393;
    ints[16] = 9628;
    ints[17] = 1391;
    ints[18] = 1390;
    ints[19] = 1389;
    ints[20] = 1388;
    ints[21] = 9634;
    ints[22] = 9633;
    ints[23] = 9636;
    ints[24] = 9635;
    ints[25] = 51046;
    ints[26] = 5;
    ints[27] = 6;
    ints[28] = 13011;
    ints[29] = 7;
    ints[30] = 8;
    ints[31] = 22324;
    ints[32] = 9;
    ints[33] = 10;
    ints[34] = 11;
    ints[35] = 13021;
    ints[36] = 10966;
    ints[37] = 12;
    ints[38] = 13;
    ints[39] = 14;
    ints[40] = -1;
    ints[41] = 15;
    ints[42] = 16;
    ints[43] = 17;
    ints[44] = 18;
    ints[45] = 13015;
    ints[46] = 19;
  }

  /**
   * Animation id of the object's dynamic renderable, or -1 if it has none.
   */
  public static int getAnimationId(TileObject object) {
    GameObject gameObject = (GameObject) object;
    if (isNotNull(gameObject) && isNonZero(gameObject.getRenderable() instanceof DynamicObject ? 1 : 0)) {
      Animation animation = ((DynamicObject) gameObject.getRenderable()).getAnimation();
      if (isNotNull(animation)) {
        return animation.getId();
      }
    }
    return ints[40];
  }
  private boolean isOnTiles(WorldPoint loc) {
    return Arrays
            .asList(tilesSouthWest, tilesSouthMid, tilesSouthEast, tilesEast, tilesNorthEast, tilesNorthWest, tilesNorthMid, tilesWest)
            .stream()
            .anyMatch(tiles -> tiles.contains(loc) && tiles.contains(Players.getLocal().getWorldLocation()));
  }
  private Set<WorldPoint> collectObjectTiles() {
    Set<WorldPoint> tiles = new HashSet<>();
    TileObjects.getAll(ints[25]).forEach(object -> tiles.add(object.getWorldLocation()));
    return tiles;
  }
  List<WorldPoint> tilesEast;
  List<WorldPoint> tilesWest;
  List<WorldPoint> tilesNorthEast;
  List<WorldPoint> tilesSouthEast;
  List<WorldPoint> tilesNorthMid;

  private final SquireMoonsOfPerilConfig config;
  List<WorldPoint> tilesSouthWest;
  List<WorldPoint> tilesSouthMid;

  WorldArea area = new WorldArea(ints[0],
          ints[1],
          ints[2],
          ints[3],
          ints[4]);

  @Inject
  public BloodMoonTask(SquireMoonsOfPerilConfig config) {
    tilesSouthWest = Arrays.asList(new WorldPoint(ints[6], ints[7], ints[4]),
            new WorldPoint(ints[9], ints[10], ints[4]),
            new WorldPoint(ints[6], ints[10], ints[4]),
            new WorldPoint(ints[9], ints[7], ints[4]));
    tilesSouthMid = Arrays.asList(new WorldPoint(ints[13], ints[14], ints[4]),
            new WorldPoint(ints[15], ints[16], ints[4]),
            new WorldPoint(ints[13], ints[16], ints[4]),
            new WorldPoint(ints[15], ints[14], ints[4]));
    tilesSouthEast = Arrays.asList(new WorldPoint(ints[17], ints[14], ints[4]),
            new WorldPoint(ints[18], ints[16], ints[4]),
            new WorldPoint(ints[17], ints[16], ints[4]),
            new WorldPoint(ints[18], ints[14], ints[4]));
    tilesEast = Arrays.asList(new WorldPoint(ints[19], ints[7], ints[4]),
            new WorldPoint(ints[20], ints[10], ints[4]),
            new WorldPoint(ints[19], ints[10], ints[4]),
            new WorldPoint(ints[20], ints[7], ints[4]));
    tilesNorthEast = Arrays.asList(new WorldPoint(ints[19], ints[21], ints[4]),
            new WorldPoint(ints[20], ints[22], ints[4]),
            new WorldPoint(ints[19], ints[22], ints[4]),
            new WorldPoint(ints[20], ints[21], ints[4]));
    tilesNorthWest = Arrays.asList(new WorldPoint(ints[17], ints[23], ints[4]),
            new WorldPoint(ints[18], ints[24], ints[4]),
            new WorldPoint(ints[17], ints[24], ints[4]),
            new WorldPoint(ints[18], ints[23], ints[4]));
    tilesNorthMid = Arrays.asList(new WorldPoint(ints[13], ints[23], ints[4]),
            new WorldPoint(ints[15], ints[24], ints[4]),
            new WorldPoint(ints[13], ints[24], ints[4]),
            new WorldPoint(ints[15], ints[23], ints[4]));
    tilesWest = Arrays.asList(new WorldPoint(ints[6], ints[21], ints[4]),
            new WorldPoint(ints[9], ints[22], ints[4]),
            new WorldPoint(ints[6], ints[22], ints[4]),
            new WorldPoint(ints[9], ints[21], ints[4]));
    this.config = config;
  }
  private static void initStringTable() {
    strings = new String[ints[46]];
    strings[ints[4]] = decryptDesString("", "");
    strings[ints[8]] = decodeXorString("", "");
    strings[ints[11]] = decryptDesString("", "");
    strings[ints[12]] = decryptDesString("", "");
    strings[ints[5]] = decryptCipherString("", "");
    strings[ints[26]] = decryptCipherString("", "");
    strings[ints[27]] = decodeXorString("", "");
    strings[ints[29]] = decryptCipherString("", "");
    strings[ints[30]] = decryptCipherString("", "");
    strings[ints[32]] = decryptCipherString("", "");
    strings[ints[33]] = decodeXorString("", "");
    strings[ints[34]] = decodeXorString("", "");
    strings[ints[37]] = decryptCipherString("", "");
    strings[ints[38]] = decryptDesString("", "");
    strings[ints[39]] = decryptCipherString("", "");
    strings[ints[41]] = decodeXorString("", "");
    strings[ints[42]] = decryptDesString("", "");
    strings[ints[43]] = decodeXorString("", "");
    strings[ints[44]] = decodeXorString("", "");
  }
  @Override
  public boolean run() {
    if (isZero(isInArea(Players.getLocal().getWorldLocation()) ? 1 : 0)) return false;
    if (isZero(getGear().isFullyEquipped() ? 1 : 0)) {
      if (isNonZero(Inventory.isFull() ? 1 : 0)
              && isNonZero(Inventory.contains(strings[ints[4]]) ? 1 : 0)
              && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD))
              && isNonPositive(getGear().get(EquipmentInventorySlot.SHIELD)))
        Inventory
                .getFirst(strings[ints[8]])
                .interact(strings[ints[11]]);
      getGear().swap();
    }
    NPC lightSpawn = NPCs.getNearest(npc -> isEqual(npc.getId(), ints[35]) && isNonZero(isInArea(npc.getWorldLocation()) ? 1 : 0));
    NPC spawn = NPCs.getNearest(npc -> isEqual(npc.getId(), ints[45]) && isNonZero(isInArea(npc.getWorldLocation()) ? 1 : 0));
    TileObject door = TileObjects.getNearest(ints[25]);
    if (isZero(Inventory.contains(strings[ints[12]]) ? 1 : 0) && isNull(lightSpawn) && isNull(door) && isNegative(compareDouble(Combat.getHealthPercent(), 40.))) {
      SquireMoonsOfPeril.status = strings[ints[5]];
      TileObject chest = TileObjects.getNearest(
              obj -> isNonZero(obj.getName().contains(strings[ints[43]]) ? 1 : 0) && isNonZero(obj.hasAction(strings[ints[44]]) ? 1 : 0));
      if (isNotNull(chest)) {
        chest.interact(strings[ints[26]]);
        return false;
      }
    }
    if (isNull(lightSpawn)) {
      if (isNotNull(spawn)) {
        boolean onTiles = isOnTiles(spawn.getWorldLocation());
        if (isZero(onTiles ? 1 : 0)) {
          SquireMoonsOfPeril.status = strings[ints[27]];
          Movement.setDestination(spawn.getWorldLocation());
          return false;
        } else if (isNonZero(onTiles ? 1 : 0)) {
          NPC effigy = NPCs.getNearest(ints[28]);
          if (isNotNull(effigy)) {
            SquireMoonsOfPeril.status = strings[ints[29]];
            if (isNonZero(PerilUtil.needsAttackBoost() ? 1 : 0)
                    && isNonZero(Inventory.contains(item -> item.getName().contains(strings[ints[42]])) ? 1 : 0)
            ) {
              Inventory
                      .getFirst(item -> item.getName().contains(strings[ints[41]]))
                      .interact(strings[ints[30]]);
              return false;
            } else if (isNonZero(Equipment.contains(ints[31]) ? 1 : 0)
                    && notSame(Combat.getAttackStyle(), Combat.AttackStyle.THIRD)) {
              Combat.setAttackStyle(Combat.AttackStyle.THIRD);
              return false;
            }
            effigy.interact(strings[ints[32]]);
            return true;
          }
        }
      }
      if (isNotNull(door)) {
        Set<WorldPoint> portals = collectObjectTiles();
        // nearest walkable tile around the player that holds none of these objects
        WorldPoint exit = Players
                .getLocal()
                .getWorldLocation()
                .createWorldArea(ints[27])
                .toWorldPointList()
                .stream()
                .filter(tile -> isNonZero(Reachable.isWalkable(tile) ? 1 : 0) && isZero(portals.contains(tile) ? 1 : 0))
                .min(Comparator.comparingInt(tile -> tile.distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
        if (isZero(portals.isEmpty() ? 1 : 0) && isNotNull(exit)) {
          SquireMoonsOfPeril.status = strings[ints[33]];
          Movement.setDestination(exit);
          return false;
        }
      }
    }
    if (isNotNull(lightSpawn)) {
      if (isNotNull(spawn)) {
        boolean onTiles = isOnTiles(spawn.getWorldLocation());
        if (isZero(onTiles ? 1 : 0)) {
          SquireMoonsOfPeril.status = strings[ints[34]];
          Movement.setDestination(spawn.getWorldLocation());
          return false;
        } else if (isNonZero(onTiles ? 1 : 0)) {
          NPC bloodSpawn = NPCs.getNearest(ints[35]);
          TileObject portal = TileObjects.getNearest(ints[25]);
          if (isNotNull(portal)) {
            if (isEqual(getAnimationId(portal), ints[36])) attempts++;
            if (isNonNegative(compareLong(attempts, 3L))) {
              portal = TileObjects.getNearest(ints[25]);
              if (isNotNull(portal)) {
                SquireMoonsOfPeril.status = strings[ints[37]];
                Movement.setDestination(portal.getWorldLocation());
                Time.sleepTicks(ints[8]);
                attempts = 0;
                return ints[8] != 0;
              }
            }
          }
          if (isNotNull(bloodSpawn)) {
            SquireMoonsOfPeril.status = strings[ints[38]];
            bloodSpawn.interact(strings[ints[39]]);
            return ints[8] != 0;
          }
        }
      }
    }
    return ints[8] != 0;
  }
  private long attempts;
  protected boolean isInArea(WorldPoint loc) {
    return area.contains(loc);
  }

}
