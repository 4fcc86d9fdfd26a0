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

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "PrayFlick", priority = Integer.MAX_VALUE - 1)
public class PrayFlick extends Task {

    private static int[] number;
    private static String[] string;

    static {
        initNumbers();
        initStrings();
    }

    private final SquireMoonsOfPerilConfig config;

    @Inject
    public PrayFlick(SquireMoonsOfPerilConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        double hp = PerilUtil.getHitpointsPercent();
        double eatAt = this.config.eatAtHpPercent();

        if (isNonZero(Inventory.contains(string[number[1]]) ? 1 : 0)) {
            Inventory.getFirst(string[number[0]]).interact(string[number[2]]);
            return number[1] != 0;
        }

        if (isNonNegative(compareDoubles(hp, eatAt))) {
            return number[1] != 0;
        }

        if (isNonZero(Inventory.contains(string[number[3]]) ? 1 : 0)) {
            System.out.println(string[number[4]]);
            SquireMoonsOfPeril.status = string[number[5]];
            Inventory.getFirst(string[number[6]]).interact(string[number[7]]);
            return number[0] != 0;
        }

        return number[0] != 0;
    }

    private static void initNumbers() {
        number = new int[9];
        number[0] = " ".length();
        number[1] = (0xD ^ 8) & ~(0x56 ^ 0x53);
        number[2] = "  ".length();
        number[3] = "   ".length();
        number[4] = 0x93 ^ 0xb5 ^ (0xb5 ^ 0x97);
        number[5] = 0xAB ^ 0xB8 ^ (0x17 ^ 1);
        number[6] = 0x3e ^ 0x38;
        number[7] = 121 + 120 - 105 + 34 ^ 77 + 76 - 116 + 136;
        number[8] = 0x9d ^ 0x95;
    }

    // The string table is stored encoded and decoded once when the class loads.
    private static void initStrings() {
        string = new String[number[8]];
        string[number[1]] = xorDecode("", "");
        string[number[0]] = cipherDecrypt("", "");
        string[number[2]] = xorDecode("", "");
        string[number[3]] = desDecrypt("", "");
        string[number[4]] = xorDecode("", "");
        string[number[5]] = cipherDecrypt("", "");
        string[number[6]] = desDecrypt("", "");
        string[number[7]] = xorDecode("", "");
    }

    private static int compareDoubles(double lhs, double rhs) {
        return lhs > rhs ? number[0] : lhs == rhs ? number[1] : -number[0];
    }

    private static boolean isNonZero(int result) {
        return result != 0;
    }

    private static boolean isNonNegative(int result) {
        return result >= 0;
    }

    private static boolean lessThan(int lhs, int rhs) {
        return (lhs < rhs);
    }

    // Decodes Base64 text whose characters were XOR-ed with the key characters.
    private static String xorDecode(String in, String key) {
        in = new String(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = number[1];
        char[] chars = in.toCharArray();
        int length = chars.length;
        int i = number[1];
        while (lessThan(i, length)) {
            char c = chars[i];
            out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }

        return String.valueOf(out);
    }

    // Decrypts Base64 DES text with a key taken from the digest of the key text.
    private static String desDecrypt(String in, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), number[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(number[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with the full digest of the key text as the key.
    private static String cipherDecrypt(String in, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(number[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
