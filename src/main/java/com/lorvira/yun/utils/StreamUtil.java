/*
 * Stream helpers: close() closes any number of Closeables, skipping nulls and printing rather than
 * throwing I/O errors. copyFile() copies a file through 4 KiB buffered streams after creating the
 * target's parent directories. It returns false on failure and calls close() in its finally block,
 * so both streams are released on every path.
 */
package com.lorvira.yun.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StreamUtil {
	
	public static void close(Closeable...closeables) {
		// 数组判空
		if (closeables == null || closeables.length == 0) {
			return;
		}
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					// Catching the exception for each element lets the rest still close after one
					// fails.
					closeable.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static boolean copyFile(File srcFile, File saveFile) {
		File saveDirFile = saveFile.getParentFile();
		if (!saveDirFile.exists()) {
			// 创建
			if (!saveDirFile.mkdirs()) {
				// 没有创建成功
				return false;
			}
		}

		 BufferedInputStream is = null;
		 BufferedOutputStream os = null;

		try {
			is = new BufferedInputStream(new FileInputStream(srcFile));
			os = new BufferedOutputStream(new FileOutputStream(saveFile));

			// 读取内容到缓冲区
			byte[] buffer = new byte[1024 * 4];
			int len = -1;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}

			// 输出缓冲区内容
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// A missing source file also ends here, since FileNotFoundException is an IOException.
			return false;
		} finally {
			// 关闭所有流
			StreamUtil.close(is, os);
		}
		
		
		return true;
	}
}
