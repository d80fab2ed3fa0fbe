/*
 * Breaks text into lines no wider than a box, draws them clipped to that box, and after each draw
 * moves a pixel offset so that text taller than the box scrolls. InitText must run before
 * DrawText, and each call resets the offset, the stop flag and the lines.
 */
package com.welvavex.Palaariosfdfefphy;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/**
 * Text laid out in a box and drawn on a canvas. Lines break at the box width, character by
 * character, since the game's text has no spaces. Text taller than the box scrolls up one pixel
 * a frame until its last line shows, or starts over when it loops; Stop ends the scrolling.
 */
class TextUtil {
	private Vector<String> m_Lines = new Vector<String>();
	private Paint m_Paint = new Paint();
	private int m_nX, m_nY, m_nWidth, m_nHeight;
	private int m_nOffset;		// 已经向上滚动的像素
	private boolean m_bLoop;
	private boolean m_bStop;

	public void InitText(String text, int x, int y, int w, int h, int offset, int color, int alpha, int size, boolean loop) {
		m_nX = x;
		m_nY = y;
		m_nWidth = w;
		m_nHeight = h;
		m_nOffset = offset;
		m_bLoop = loop;
		m_bStop = false;
		// The colour comes without alpha (0xffffff), so the alpha is set after it.
		m_Paint.setColor(color);
		m_Paint.setAlpha(alpha);
		m_Paint.setTextSize(size);
		m_Paint.setAntiAlias(true);

		m_Lines.clear();
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				m_Lines.add(text.substring(start, i));
				start = i + 1;
			} else if (i > start && m_Paint.measureText(text, start, i + 1) > w) {
				m_Lines.add(text.substring(start, i));
				start = i;
			}
		}
		// The rest is always added, so empty text or a trailing newline gives one empty last line.
		m_Lines.add(text.substring(start));
	}

	public void DrawText(Canvas canvas) {
		float lineHeight = m_Paint.getFontSpacing();
		canvas.save();
		canvas.clipRect(m_nX, m_nY, m_nX + m_nWidth, m_nY + m_nHeight);
		for (int i = 0; i < m_Lines.size(); i++)
			canvas.drawText(m_Lines.get(i), m_nX, m_nY + (i + 1) * lineHeight - m_nOffset, m_Paint);
		canvas.restore();

		// This is how far the lines overflow the box. For example, 5 lines at 20 px in a 60 px box
		// give 40, so the offset climbs to 40 and then holds there, or goes back to 0 when
		// looping.
		int hidden = (int) (m_Lines.size() * lineHeight) - m_nHeight;
		if (!m_bStop && hidden > 0) {
			if (m_nOffset < hidden)
				m_nOffset++;
			else if (m_bLoop)
				m_nOffset = 0;
		}
	}

	public void Stop() {
		m_bStop = true;
	}
}
