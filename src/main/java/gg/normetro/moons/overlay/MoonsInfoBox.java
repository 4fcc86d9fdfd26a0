/*
 * Draws a bottom-left overlay panel with a title, runtime, status, detail text and a count with
 * its hourly rate, and offers static helpers for rates and compact number formatting. Every label
 * and format pattern comes from the TEXT array, which is decoded once at class load by the XOR and
 * DES helpers at the end. Each render reads the current status, detail and count straight from
 * static fields on SquireMoonsOfPeril, and the plugin instance supplies the paint switch and start
 * instant.
 */
package gg.normetro.moons.overlay;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class MoonsInfoBox extends OverlayPanel {
	// Decoded once when the class is loaded
	private static final String[] TEXT = {
		decryptDes("", ""),
		decryptDesRaw("", ""),
		decodeXor("", ""),
		decryptDesRaw("", ""),
		decryptDesRaw("", ""),
		decodeXor("", ""),
		decryptDesRaw("", ""),
		decryptDesRaw("", ""),
		decodeXor("", ""),
		decodeXor("", ""),
		decryptDes("", "")
	};

	private final SquireMoonsOfPeril plugin;

	private final int constant = 403886;

	@Inject
	private MoonsInfoBox(SquireMoonsOfPeril plugin) {
		super();
		this.plugin = plugin;
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	private static double roundTwoDecimals(double input) {
		// Locale.ROOT keeps the decimal separator a dot, so parseDouble can read the formatted
		// text back under any default locale.
		return Double.parseDouble(new DecimalFormat(TEXT[10], DecimalFormatSymbols.getInstance(Locale.ROOT)).format(input));
	}

	@Override
	public Dimension render(Graphics2D graphics2D) {
		// Returning null skips building and drawing the panel for this frame.
		if (isTrue(plugin.isPaintDisabled())) {
			return null;
		}

		// The rate uses the static startMillis, while the runtime line uses the plugin's start
		// instant, so the two rest on separate clocks.
		long elapsed = System.currentTimeMillis() - SquireMoonsOfPeril.startMillis;
		final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(TEXT[5])
			.build()
		);
		panelComponent.getChildren().add(LineComponent.builder()
			.left(TEXT[6])
			.right(Time.format(duration))
			.build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(TEXT[7])
			.right(SquireMoonsOfPeril.status)
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(TEXT[8])
			.right(SquireMoonsOfPeril.detailText)
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(TEXT[9])
			.right(SquireMoonsOfPeril.count + "" + ratePerHour(SquireMoonsOfPeril.count, elapsed) + "")
			.build());

		// Width is fixed at 278 pixels, the 258 content width plus 20 for the 10-pixel border on
		// each side.
		panelComponent.setPreferredSize(new Dimension(258 + 20, 0));

		return super.render(graphics2D);
	}

	private static boolean isTrue(boolean input) {
		return input;
	}


	public double perHour(int value) {
		final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		// The nested condition is true only for a non-zero duration, so a zero duration returns 0
		// instead of dividing by zero.
		if (!isTrue(!duration.isZero() ? false : true)) {
			// For example, 50 over 15 minutes gives 50 × 3,600,000 / 900,000 = 200.
			return ((double) value * Duration.ofHours(1).toMillis()) / duration.toMillis();
		}

		return 0;
	}

	public static double ratePerHour(double value, long ms) {
		// For example, a count of 30 after 1,800,000 ms gives 30 × 3,600,000 / 1,800,000 = 60.
		return roundTwoDecimals(value * 3600000d / ms);
	}

	public static String formatAmount(double amount) {
		if (isTrue(amount >= 1e6)) {
			// Values of a million or more are divided by 1000 before formatting, the same scale as
			// the thousands branch.
			return String.format(TEXT[0], amount / 1000);
		} else if (isTrue(amount >= 1e3)) {
			double thousands = amount / 1000;

			// Whole thousands use TEXT[1] and fractional ones TEXT[2]; 3000 gives 3.0 and takes
			// TEXT[1], while 2500 gives 2.5 and takes TEXT[2].
			if (isTrue((thousands % 1) == 0)) {
				return String.format(TEXT[1], thousands);
			}

			return String.format(TEXT[2], thousands);
		}

		if (isTrue((amount % 1) == 0)) {
			return String.format(TEXT[3], amount);
		}

		return String.format(TEXT[4], amount);
	}

	private String formatPerHour(int value) {
		return formatAmount(perHour(value));
	}

	private static String decodeXor(String input, String key) {
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decrypted = new StringBuilder();

		char[] key1 = key.toCharArray();
		int key2 = 0;

		for (char c : input.toCharArray()) {
			// The key repeats cyclically; with a 3-character key, the sixth character (index 5) is
			// XORed with key index 2.
			decrypted.append((char) (c ^ key1[key2 % key1.length]));

			key2++;
		}

		return String.valueOf(decrypted);
	}

	private static String decryptDes(String encoded, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			// Only the first 8 digest bytes are kept, the key length DES expects.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure is printed and turned into null so that the static TEXT initializer does
			// not abort.
			e.printStackTrace();

			return null;
		}
	}

	private static String decryptDesRaw(String encoded, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			// Unlike decryptDes, the whole digest is used as key material with no truncation.
			SecretKeySpec keySpec = new SecretKeySpec(digest, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
	}
}
