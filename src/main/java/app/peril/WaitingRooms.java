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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Waiting rooms")
public class WaitingRooms extends Task {
    final WorldArea blueMoonRoom;
    final WorldArea bloodMoonRoom;
    final WorldArea eclipseRoom;

    private final SquireMoonsOfPerilConfig config;

    @Inject
    public WaitingRooms(SquireMoonsOfPerilConfig config) {
        blueMoonRoom = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
        bloodMoonRoom = new WorldArea(constants[5], constants[6], constants[7], constants[2], constants[4]);
        eclipseRoom = new WorldArea(constants[8], constants[9], constants[10], constants[11], constants[4]);
        this.config = config;
    }

    private static String[] labels;
    private static int[] constants;

    static {
        initConstants();
        initLabels();
    }

    private static void initLabels() {
        labels = new String[constants[17]];
        labels[constants[4]] = decryptDigest("", "");
        labels[constants[12]] = xorDecode("", "");
        labels[constants[13]] = xorDecode("", "");
        labels[constants[14]] = decryptDes("", "");
        labels[constants[15]] = decryptDigest("", "");
        labels[constants[16]] = xorDecode("", "");
    }

    private static void initConstants() {
        constants = new int[19];
        constants[0] = 1431;
        constants[1] = 9651;
        constants[2] = 18;
        constants[3] = 12;
        constants[4] = 0;
        constants[5] = 1408;
        constants[6] = 9623;
        constants[7] = 15;
        constants[8] = 1458;
        constants[9] = 9624;
        constants[10] = 13;
        constants[11] = 16;
        constants[12] = 1;
        constants[13] = 2;
        constants[14] = 3;
        constants[15] = 4;
        constants[16] = 5;
        constants[17] = 6;
        constants[18] = 8;
    }

    private static String xorDecode(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        for (int n=constants[4],i=0,len=string.toCharArray().length; i<len; ++i,n+=constants[12]) {
            result.append((char) (string.toCharArray()[i] ^ keyChars[n % keyChars.length]));
        }
        return result.toString();
    }

    private static String decryptDigest(String string, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[13], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String string, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[18]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[13], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean run() {
        if (!inWaitingRoom()) return constants[4] != 0;

        if (blueMoonRoom.contains(Players.getLocal().getWorldLocation()) && !getSetup().isFullyEquipped()) {
            if (Inventory.isFull()) {
                if (Inventory.contains(labels[constants[4]])
                        && Equipment.fromSlot(EquipmentInventorySlot.SHIELD) != null
                        && getSetup().get(EquipmentInventorySlot.SHIELD) <= constants[4]) Inventory.getFirst(labels[constants[12]]).interact(labels[constants[13]]);
            }
            getSetup().swap();
        }

        SquireMoonsOfPeril.status = labels[constants[14]];
        final TileObject bossRoom = TileObjects.getNearest(labels[constants[15]]);
        if (bossRoom != null) {
            bossRoom.interact(labels[constants[16]]);
            return constants[12] != 0;
        }

        return constants[4] != 0;
    }

    public EquipmentSetup getSetup() {
        return config.blueMoonGear().selected(EquipmentSetup.class);
    }

    // True when the player stands in any of the three areas
    private boolean inWaitingRoom() {
        return blueMoonRoom.contains(Players.getLocal().getWorldLocation())
                || bloodMoonRoom.contains(Players.getLocal().getWorldLocation())
                || eclipseRoom.contains(Players.getLocal().getWorldLocation());
    }
}
