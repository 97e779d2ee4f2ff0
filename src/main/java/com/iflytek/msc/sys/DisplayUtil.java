/*
 * Static helpers for density-based unit conversion, hex colour parsing and cutting a PCM byte
 * array into fixed-size chunks.
 */
package com.iflytek.msc.sys;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DisplayUtil {

	/**
	 * Cached from the first Context passed to any conversion; later contexts are not consulted.
	 */
	public static DisplayMetrics displayMetrics = null;

	public static int dpToPx(Context mContext, float dpValue) {
		if (displayMetrics == null)
			displayMetrics = mContext.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
	}

	public static int hexToInt(String hex) {
		// Needs at least two characters; an optional 0x prefix of either case is removed.
		String color = hex.substring(0, 2).equalsIgnoreCase("0x") ? hex.substring(2) : hex;
		// Parsed as a long and then cast, so "0xFF0000" gives 16711680 and "FFFFFFFF" gives -1,
		// the same bits as an ARGB int.
		return (int) Long.parseLong(color.toLowerCase(), 16);
	}

	public static ConcurrentLinkedQueue<byte[]> splitPcm(byte[] data) {
		ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<byte[]>();
		ByteArrayInputStream in = null;
		try {
			in = new ByteArrayInputStream(data);
			long size = 0;
			int len = 0;
			byte[] buffer = null;
			do {
				// A fresh array per chunk keeps queued chunks from being overwritten. Each chunk
				// is 4800 bytes even when the last read is shorter, so 10000 input bytes give
				// three arrays from reads of 4800, 4800 and 400, with the rest of the third
				// zero-filled.
				buffer = new byte[4800];
				len = in.read(buffer, 0, buffer.length);
				if (len > 0) {
					size += len;
					queue.add(buffer);
				}
			} while (len > 0);

			in.close();

			Logger.log("test.pcm size = " + size);

			return queue;
		} catch (Exception e) {
		}

		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return queue;
	}

	public static int spToPx(Context mContext, float spValue) {
		if (displayMetrics == null)
			displayMetrics = mContext.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, displayMetrics);
	}

	public static int dpToSp(Context mContext, float dpValue) {
		if (displayMetrics == null)
			displayMetrics = mContext.getResources().getDisplayMetrics();

		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
		float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, displayMetrics);

		// Scales by density over scaledDensity, so 10 dp with density 2 and scaledDensity 2.5
		// gives 8.
		return (int) (dpValue * px / sp);
	}
}
