/*
 * Uploads one file plus optional text fields as a multipart POST, on a new thread for each call.
 * The body is the param parts, then the file part header, the file bytes in 1024-byte chunks, and
 * a closing boundary. The single shared listener gets initUpload with the file size, then
 * onUploadProcess with the running total after each chunk. It finally gets one onUploadDone with
 * the HTTP code and response text, or -1 and the error message. These callbacks run on the upload
 * thread, not the main thread.
 */
package com.bradenix.robbotapp.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 上传文件: 以 multipart/form-data 方式 POST 到服务器, 在后台线程执行,
 * 通过 OnUploadProcessListener 报告文件大小、上传进度和结果
 */
public class UploadUtil {

	private static UploadUtil uploadUtil;
	/**
	 * Created once at class load and used for every upload in the process; it separates the parts
	 * of the body.
	 */
	private static final String BOUNDARY = UUID.randomUUID().toString();
	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";
	private static final int TIMEOUT = 15000;
	/** 上一次请求的耗时, 秒 */
	private static int requestTime = 0;

	/**
	 * Set this before uploadFile; setting a new listener later switches any running upload to it.
	 * With no listener set, the upload runs without reporting.
	 */
	private OnUploadProcessListener onUploadProcessListener;

	private UploadUtil() {
	}

	/**
	 * Every caller shares one instance, and with it one listener.
	 */
	public static UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	public static int getRequestTime() {
		return requestTime;
	}

	/**
	 * 上传文件
	 * @param filePath 本地文件路径
	 * @param fileKey 表单中文件的字段名
	 * @param RequestURL 上传地址
	 * @param param 其他表单字段, 可为 null
	 */
	public void uploadFile(final String filePath, final String fileKey, final String RequestURL,
			final Map<String, String> param) {
		// Returns at once; the result arrives only through onUploadDone.
		new Thread(new Runnable() {
			@Override
			public void run() {
				toUploadFile(new File(filePath), fileKey, RequestURL, param);
			}
		}).start();
	}

	private void toUploadFile(File file, String fileKey, String RequestURL, Map<String, String> param) {
		long requestStart = System.currentTimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(RequestURL).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// 其他表单字段
			if (param != null) {
				for (Map.Entry<String, String> entry : param.entrySet()) {
					String part = PREFIX + BOUNDARY + LINE_END
							+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
							+ LINE_END + entry.getValue() + LINE_END;
					dos.write(part.getBytes("utf-8"));
				}
			}
			// 文件
			String head = PREFIX + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + LINE_END
					+ "Content-Type: application/octet-stream" + LINE_END
					+ LINE_END;
			dos.write(head.getBytes("utf-8"));

			if (onUploadProcessListener != null) {
				// Reported before any file bytes are written; the long length is cast to int.
				onUploadProcessListener.initUpload((int) file.length());
			}
			InputStream is = new FileInputStream(file);
			byte[] bytes = new byte[1024];
			int len;
			int curLen = 0;
			// Totals are cumulative: a 2500-byte file reports 1024, 2048, then 2500.
			while ((len = is.read(bytes)) != -1) {
				curLen += len;
				dos.write(bytes, 0, len);
				if (onUploadProcessListener != null) {
					onUploadProcessListener.onUploadProcess(curLen);
				}
			}
			is.close();
			// The leading CRLF ends the file data, and the boundary followed by "--" closes the
			// body.
			dos.write((LINE_END + PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes("utf-8"));
			dos.flush();
			dos.close();

			// 读取应答
			int res = conn.getResponseCode();
			// For codes of 400 and above the body is in the error stream, which can be null, hence
			// the check below.
			InputStream input = res < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (input != null) {
				while ((len = input.read(bytes)) != -1) {
					out.write(bytes, 0, len);
				}
				input.close();
			}
			conn.disconnect();
			// Stored in whole seconds, truncated, so a 2999 ms request records 2; it is also set
			// on failure.
			requestTime = (int) ((System.currentTimeMillis() - requestStart) / 1000);
			sendMessage(res, out.toString("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
			requestTime = (int) ((System.currentTimeMillis() - requestStart) / 1000);
			// Any exception, such as a bad URL or a missing file, ends here with code -1.
			sendMessage(-1, "上传失败：" + e.getMessage());
		}
	}

	private void sendMessage(int responseCode, String responseMessage) {
		if (onUploadProcessListener != null) {
			onUploadProcessListener.onUploadDone(responseCode, responseMessage);
		}
	}

	/**
	 * 上传状态的监听
	 */
	public interface OnUploadProcessListener {
		/** 上传结束: 响应码 (失败时为 -1) 和应答内容 */
		void onUploadDone(int responseCode, String message);

		/** 已上传的字节数 */
		void onUploadProcess(int uploadSize);

		/** 开始上传, 文件的字节数 */
		void initUpload(int fileSize);
	}
}
