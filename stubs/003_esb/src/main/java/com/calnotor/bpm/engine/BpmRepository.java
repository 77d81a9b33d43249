package com.calnotor.bpm.engine;

import com.calnotor.congou.dal.service.DataBaseOperService;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the workflow engine's repository: a task's process image is a PNG drawn from its
 * bpmtask row (process name, then the task as the current step).
 */
public class BpmRepository {
	private final DataBaseOperService db;

	BpmRepository(DataBaseOperService db) {
		this.db = db;
	}

	/** The image of the task; null when there is no such task. Closes the session it read with. */
	@SuppressWarnings("unchecked")
	public InputStream getImageStreamByTaskId(String taskId) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("taskid", taskId);
		List<Map<String, Object>> rows;
		try {
			rows = db.select("bpm", "select_Task", map);
		} finally {
			db.closeSqlSession();
		}
		if (rows.isEmpty()) {
			return null;
		}
		Map<String, Object> task = rows.get(0);
		BufferedImage image = new BufferedImage(360, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 360, 120);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 14));
		g.drawString(String.valueOf(task.get("processdefname")), 10, 22);
		g.drawOval(20, 55, 30, 30);
		g.drawLine(50, 70, 110, 70);
		g.setColor(new Color(255, 230, 160));
		g.fillRoundRect(110, 50, 130, 40, 12, 12);
		g.setColor(Color.RED);
		g.drawRoundRect(110, 50, 130, 40, 12, 12);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
		g.drawString(String.valueOf(task.get("name")), 118, 75);
		g.setColor(Color.DARK_GRAY);
		g.drawLine(240, 70, 300, 70);
		g.drawOval(300, 55, 30, 30);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return new ByteArrayInputStream(out.toByteArray());
	}
}
