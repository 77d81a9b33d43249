package com.calnotor.congou.portal.esb.util;

import com.calnotor.congou.core.util.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import javax.imageio.ImageIO;

/**
 * A captcha: a random four-digit code drawn as a GIF into out. The code is kept in the cache
 * under "<key>.captcha.code", where key is the data the login page sent with the image request
 * and sends again with the login. The login page shows the part x 70..131, y 2..24 of the image.
 */
public class VerifyImage {
	private static final SecureRandom random = new SecureRandom();
	private final ByteArrayOutputStream out;

	public VerifyImage(ByteArrayOutputStream out, String key) throws IOException {
		this.out = out;
		// nextInt(10000) gives 0 to 9999, and %04d pads, so 7 becomes "0007": always four digits.
		String code = String.format("%04d", random.nextInt(10000));
		BufferedImage image = new BufferedImage(140, 26, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < 12; i++) {
			// Line colours are light (160 to 249) so the noise stays fainter than the digits (0 to
			// 119).
			g.setColor(new Color(160 + random.nextInt(90), 160 + random.nextInt(90), 160 + random.nextInt(90)));
			// Lines stay within x 70 to 130 and y 2 to 23, inside the part the page shows.
			g.drawLine(70 + random.nextInt(61), 2 + random.nextInt(22), 70 + random.nextInt(61), 2 + random.nextInt(22));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
		for (int i = 0; i < code.length(); i++) {
			g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
			// The digits sit at x 75, 88, 101 and 114 on a baseline of 20 to 22.
			g.drawString(code.substring(i, i + 1), 75 + i * 13, 20 + random.nextInt(3));
		}
		g.dispose();
		ImageIO.write(image, "gif", out);
		// The code is stored only after the image is written, so a failed write leaves no code. It
		// expires after 300 s.
		Utils.SetMemcached(key + ".captcha.code", code, 300);
	}

	public ByteArrayOutputStream getOut() {
		return out;
	}
}
