package app.peril;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Deposit and exit")
public class DepositAndExit extends Task {

    private static String[] string;
    private static int[] number;

    static {
        initNumbers();
        initStrings();
    }

    final WorldArea depositArea = new WorldArea(number[0], number[1], number[2], number[3], number[4]);

    public boolean run() {
        if (equal(Vars.getBit(number[5]), number[6]) && equal(Vars.getBit(number[7]), number[6]) && equal(Vars.getBit(number[8]), number[6])) {
            return number[4] != 0;
        }

        if (isZero(depositArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            return number[4] != 0;
        }

        if (isNonZero(depositArea.contains(Players.getLocal().getWorldLocation()) ? 1 : 0)) {
            Widget widget = Widgets.get(number[9], number[10]);
            if (notNull(widget)) {
                SquireMoonsOfPeril.status = string[number[4]];
                widget.interact(string[number[6]]);
                return number[6] != 0;
            }

            if (isNull(widget)) {
                TileObject portal = TileObjects.getNearest(x -> isNonZero(x.getName().contains(string[number[13]]) ? 1 : 0)
                        && atMost(x.getWorldLocation().distanceTo(new WorldPoint(number[14], number[15], number[4])), number[16]));
                if (notNull(portal)) {
                    SquireMoonsOfPeril.status = string[number[11]];
                    portal.interact(string[number[12]]);
                    return number[6] != 0;
                }
            }
        }

        return number[4] != 0;
    }

    private static void initNumbers() {
        number = new int[18];
        number[0] = ~0x804 & 0xDD7;
        number[1] = -(~0x2298 & 0x7ABD) & (~0x80 & 0x7DFD);
        number[2] = 0x5A ^ 0x71;
        number[3] = 0x78 ^ 0x7E ^ (0x81 ^ 0xAD);
        number[4] = (0x1C ^ 0x17) & ~(0x49 ^ 0x42);
        number[5] = -(~0x4011 & 0x4937) & (~0x4018 & 0x6FBF);
        number[6] = " ".length();
        number[7] = -(~0x66b0 & 0x7ef1) & (~0x18 & 0x3edb);
        number[8] = ~0x5953 & 0x7fd7;
        number[9] = ~0x3481 & 0x37E5;
        number[10] = 0x62 ^ 0x76;
        number[11] = "  ".length();
        number[12] = "   ".length();
        number[13] = 0x13 ^ 0x3B ^ (0x6B ^ 0x47);
        number[14] = -(~0x43c2 & 0x6bc7) & (~0x1202 & 0x3fef);
        number[15] = ~0x82 & 0x25FE;
        number[16] = 0x19 ^ 0x6B ^ (0xFD ^ 0x8A);
        number[17] = 0x50 ^ 0x75 ^ (0x41 ^ 0x6C);
    }

    // The string table is stored encoded and decoded once when the class loads.
    private static void initStrings() {
        string = new String[number[16]];
        string[number[4]] = xorDecode("", "");
        string[number[6]] = xorDecode("", "");
        string[number[11]] = xorDecode("", "");
        string[number[12]] = desDecrypt("", "");
        string[number[13]] = desDecrypt("", "");
    }

    private static boolean equal(int lhs, int rhs) {
        return (lhs == rhs);
    }

    private static boolean isZero(int result) {
        return (result == 0);
    }

    private static boolean isNonZero(int result) {
        return result != 0;
    }

    private static boolean notNull(Object target) {
        return target != null;
    }

    private static boolean isNull(Object target) {
        return target == null;
    }

    private static boolean atMost(int lhs, int rhs) {
        return (lhs <= rhs);
    }

    private static boolean lessThan(int lhs, int rhs) {
        return (lhs < rhs);
    }

    // Decrypts Base64 DES text with a key taken from the digest of the key text.
    private static String desDecrypt(String in, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), number[17]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(number[11], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes Base64 text whose characters were XOR-ed with the key characters.
    private static String xorDecode(String in, String key) {
        in = new String(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = number[4];
        char[] chars = in.toCharArray();
        int length = chars.length;
        int i = number[4];
        while (lessThan(i, length)) {
            char c = chars[i];
            out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }

        return String.valueOf(out);
    }
}
