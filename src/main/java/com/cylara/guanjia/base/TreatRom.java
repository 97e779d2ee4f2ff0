/*
 * Saves an object to a file path with Java serialization and reads it back. Errors never reach the
 * caller: writing only prints them and reading returns null.
 */
package com.cylara.guanjia.base;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化到文件 / 从文件读出
 */
public class TreatRom {

	/** 写入失败时只打印异常 */
	public static void write(Object obj, String path) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
			try {
				out.writeObject(obj);
			} finally {
				// The finally block closes the file even when writeObject throws.
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 文件不存在或读不出时返回 null */
	public static Object Reader(String path) {
		try {
			FileInputStream fin = new FileInputStream(path);
			try {
				ObjectInputStream in = new ObjectInputStream(fin);
				return in.readObject();
			} finally {
				// Closing fin also ends the object stream built on it. A corrupt file or unknown
				// class also ends in the null below.
				fin.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
