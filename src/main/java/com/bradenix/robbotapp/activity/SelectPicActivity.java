/*
 * Opens the system image picker on start and finishes itself once a result comes back. A picked
 * image is copied byte by byte into select_pic.jpg in the app's files directory, overwriting any
 * earlier copy. Its path is returned under photo_path with RESULT_OK. A cancel or a failed copy
 * leaves the result unset.
 */
package com.bradenix.robbotapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选择图片: 把选中的图片复制到应用的文件目录, 以 photo_path 返回文件路径
 */
public class SelectPicActivity extends BaseActivity {

	private static final int SELECT_PIC_BY_PICK_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on first creation, so a recreated screen waits for the pending picker result
		// instead of opening a second picker.
		if (savedInstanceState == null) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == SELECT_PIC_BY_PICK_PHOTO
				&& data != null && data.getData() != null) {
			File file = new File(getFilesDir(), "select_pic.jpg");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
				Intent result = new Intent();
				result.putExtra("photo_path", file.getPath());
				setResult(RESULT_OK, result);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Finishes in every case, including a cancel and a failed copy.
		finish();
	}
}
