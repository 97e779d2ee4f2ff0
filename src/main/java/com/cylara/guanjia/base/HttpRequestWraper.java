/*
 * Sends one multipart/form-data POST with HTTP Basic credentials and returns the status code. The
 * constructor only opens the connection object. upload then sets the headers and writes a block
 * holding every non-null text field, then one part per FormFile with that file's bytes streamed
 * in, then the closing boundary. Finally it reads the status and logs the body. The output stream
 * is closed and the connection disconnected at the end of upload, so each instance performs one
 * upload.
 */
package com.cylara.guanjia.base;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HttpRequestWraper {
	private static final String TAG = "Task";
	private HttpURLConnection conn;
	private Map<String, String> params;
	private List<FormFile> formFiles;
	private String username;
	private String psw;

	/**
	 * Non-static inner class, so an instance needs an enclosing HttpRequestWraper; upload reads
	 * its fields directly.
	 */
	public class FormFile {
		private String filePath; // 上传文件的名字
		private String name; // 上传表单项目的名字

		public static final String MIME_JEPG = "image/jpeg";
		public static final String MIME_OSTREAM = "application/octet-stream";
		/**
		 * Written into the part's Content-Type header, with "; charset=utf-8" appended.
		 */
		private String mimeType; // 给表单item加上的头字段可以忽略

		public FormFile(String filePath, String mimeType, String name) {
			super();
			this.filePath = filePath;
			this.mimeType = mimeType;
			this.name = name;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setMimeType(String mimeType) {
			this.mimeType = mimeType;
		}

		public String getMimeType() {
			return mimeType;
		}
	}

	/**
	 * openConnection makes the connection object without network traffic; a malformed path throws
	 * here. params must be non-null because upload iterates it, while formFiles may be null.
	 */
	public HttpRequestWraper(String username, String psw, String path,
			Map<String, String> params, List<FormFile> formFiles)
			throws IOException {
		URL url = new URL(path);
		this.conn = (HttpURLConnection) url.openConnection();
		this.username = username;
		this.psw = psw;
		this.params = params;
		this.formFiles = formFiles;
	}

	/**
	 * Returns the HTTP status, or 0 when reading the response fails. Progress is tracked only in
	 * uploadedSize, which is logged and never returned.
	 */
	public int upload() throws IOException {
		long uploadedSize = 0;
		// 定义数据分割线
		String BOUNDARY = UUID.randomUUID().toString();
		// 定义前后缀
		String PREFIX = "--", LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";
		String CHARSET = "utf-8";
		// Every request setting must come before getOutputStream below; once that connects,
		// headers can no longer be changed.
		getConn().setDoInput(true);
		getConn().setDoOutput(true);
		getConn().setUseCaches(false);
		getConn().setRequestMethod("POST");
		getConn().setRequestProperty("connection", "keep-alive");
		getConn().setRequestProperty("Charsert", CHARSET);
		getConn().setRequestProperty("Content-Type",
				MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
		// Basic scheme: "user:psw" as default-charset bytes, encoded by BASE64Encoder.
		getConn()
				.setRequestProperty(
						"Authorization",
						"Basic "
								+ BASE64Encoder.encode((this.username + ":"
										+ this.psw).getBytes()));
		DataOutputStream outStream = new DataOutputStream(getConn()
				.getOutputStream());
		try {

		// Counts only value bytes in the default charset, not header text; it feeds just the
		// logged uploadedSize.
		int chatsize = 0;
		StringBuilder sb = new StringBuilder();

		// 第一次提交文本数据
		// 发送表单字段数据
		for (Map.Entry<String, String> entry : params.entrySet()) {

			String text = entry.getValue();

			// A null value emits no part at all. For key "name" and value "Tom" the part is
			// "--B\r\nContent-Disposition: form-data; name=\"name\"\r\nContent-Type: text/plain;
			// charset=utf-8\r\n\r\nTom\r\n", where B is the boundary.
			if (text != null) {
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINEND);
				sb.append("Content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"" + LINEND);
				sb.append("Content-Type: text/plain; charset=" + CHARSET
						+ LINEND);
				sb.append(LINEND);
				sb.append(text);
				sb.append(LINEND);

				chatsize += text.getBytes().length;
			}
		}

		// 得到unicode编码的文本数据
		byte[] data = sb.toString().getBytes(CHARSET);
		// All text parts are sent as one UTF-8 block before any file part.
		outStream.write(data);
		outStream.flush();
		uploadedSize += chatsize;

		Log.i(TAG, sb.toString());
		Log.d(TAG, "@@@@@uploadedSize = " + uploadedSize);

		byte[] split_data = null;
		InputStream is = null;
		// 发送图片或者文本数据
		if (formFiles != null)
			for (FormFile formFile : formFiles) {

				long filesize = 0;
				String fileName;
				// The filename header carries the whole filePath when one is set. Otherwise it is
				// the current epoch milliseconds followed by ".jpg".
				if (formFile.filePath != null
						&& !"".equals(formFile.filePath)) {

					fileName = formFile.filePath;

					// Adds the length of the path string, not the file size, to the logged
					// counter.
					filesize += fileName.getBytes().length;

				} else {

					fileName = new Date().getTime() + ".jpg";

				}

				StringBuilder splitBuilder = new StringBuilder();
				splitBuilder.append(PREFIX);
				splitBuilder.append(BOUNDARY);
				splitBuilder.append(LINEND);
				splitBuilder.append("Content-Disposition: form-data; name=\""
						+ formFile.name + "\"; filename=\"" + fileName + "\""
						+ LINEND);
				splitBuilder.append("Content-Type: " + formFile.mimeType + "; "
						+ "charset=" + CHARSET + LINEND);
				splitBuilder.append(LINEND);
				byte[] split_splitbuilder = splitBuilder.toString().getBytes(
						"utf-8");
				outStream.write(split_splitbuilder);
				outStream.flush();
			
				uploadedSize += filesize;

				Log.i(TAG, splitBuilder.toString());

				// 发送图片数据
				if (formFile.filePath != null
						&& !formFile.filePath.equals("")) {
					// A FormFile without a path still gets its headers and trailing CRLF, with an
					// empty body. A missing file throws out of upload, and the outer finally still
					// closes the connection.
					File file = new File(formFile.filePath);
					is = new FileInputStream(file);
					try {
					// The file is copied in 2048-byte chunks; the inner finally closes the file
					// even if a write fails.
					byte[] buffer = new byte[2048];
					int len = 0;

					while ((len = is.read(buffer)) != -1) {

						uploadedSize += len;

						outStream.write(buffer, 0, len);

					}

					} finally {
						is.close();
					}
					outStream.flush();
					Log.d(TAG, "@@@@@uploadedSize = " + uploadedSize);

				}

				// CRLF ends this part's body before the next boundary line.
				split_data = LINEND.getBytes("utf-8");
				outStream.write(split_data);
				outStream.flush();
				Log.i(TAG, LINEND.toString());
			}

		Log.i(TAG,
				PREFIX + (BOUNDARY + PREFIX + LINEND));
		// The closing delimiter is "--" + boundary + "--" + CRLF; it is all ASCII, so the default
		// charset gives the same bytes.
		byte[] end_data = (PREFIX + (BOUNDARY + PREFIX + LINEND)).getBytes();
		outStream.write(end_data);
		outStream.flush();

		// 统计
		Log.d(TAG, "@@@@@uploadedSize = " + uploadedSize);
		// 获得响应代码
		int rcode = 0;
		if (getConn() != null) {
			try {
				// getResponseCode completes the request, and the body is read only to log it. Any
				// exception resets the result to 0. Because getInputStream throws for statuses of
				// 400 and above, such responses come back as 0 rather than as their code.
				rcode = getConn().getResponseCode();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(getConn().getInputStream()));
				String line = null;
				while ((line = reader.readLine()) != null) {
					Log.i(TAG, "line" + line);
				}
			} catch (Exception e) {
				rcode = 0;
				e.printStackTrace();
			}

		}

		Log.i(TAG, "rcode = " + rcode);

		return rcode;
		} finally {
			// The nested finally still disconnects if closing the stream throws.
			try {
				outStream.close();
			} finally {
				conn.disconnect();
			}
		}
	}

	/**
	 * upload configures whatever connection is set here through getConn, but disconnects through
	 * the field directly.
	 */
	public void setConn(HttpURLConnection conn) {
		this.conn = conn;
	}

	public HttpURLConnection getConn() {

		return conn;
	}

}
