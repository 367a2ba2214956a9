/*
 * Lets the player pick a gallery image cropped to a square and saves the returned bitmap as a JPEG
 * in the temp icon file. pickFromGallery makes sure the temp file exists, then launches a crop
 * request. Its result reaches handleResult, which posts a CropResultTask to the handler.
 * saveCroppedBitmap is the static step that writes the "data" bitmap into taker.tmpFile and
 * recycles it.
 */
package com.branelia.kingdoms.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.branelia.kingdoms.R;
import com.branelia.kingdoms.settings.GameConfig;

import java.io.FileOutputStream;

public final class PhotoTaker extends PhotoTakerBase {
	public PhotoTaker() {
		// quality goes to Bitmap.compress as the JPEG quality on its 0 to 100 scale, and cropSize
		// is the requested crop width and height in pixels.
		this.maxSize = 480;
		this.cropSize = 300;
		this.minSize = 80;
		this.quality = 90;
	}

	static void saveCroppedBitmap(PhotoTaker taker, Intent data) {
		try {
			taker.tmpFile = GameConfig.getActivityProxy().getFileCache().getFile("tmp_icon.png");
			if (!taker.tmpFile.exists()) {
				taker.tmpFile.createNewFile();
			}
			// A missing "data" extra makes compress throw a NullPointerException, which the catch
			// below turns into the same log entry and alert.
			Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
			try (FileOutputStream stream = new FileOutputStream(taker.tmpFile)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, taker.quality, stream);
			}
			bitmap.recycle();
		} catch (Exception ex) {
			Log.e(GameConfig.getActivityProxy().getString(R.string.MotoPhotoTaker_compress), ex.getMessage(), ex);
			GameConfig.getActivityProxy().alert(
					GameConfig.getActivityProxy().getString(R.string.MotoPhotoTaker_compress));
		}
	}

	@Override
	public final void pickFromGallery() {
		try {
			this.tmpFile = GameConfig.getActivityProxy().getFileCache().getFile("tmp_icon.png");

			if (!tmpFile.exists()) {
				tmpFile.createNewFile();
			}
		} catch (Exception ex) {
			GameConfig.getActivityProxy().alert(
					GameConfig.getActivityProxy().getString(R.string.PhotoTaker_pickFromGallery));
			// Returning here means the picker is never launched without a temp file to write into.
			return;
		}

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropSize);
		intent.putExtra("outputY", cropSize);
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		// return-data asks for the cropped bitmap in the result's "data" extra, the one
		// saveCroppedBitmap reads.
		intent.putExtra("return-data", true);
		intent.putExtra("setWallpaper", false);
		GameConfig.getActivityProxy().getActivity().startActivityForResult(intent, requestCode);
	}

	@Override
	public final void handleResult(int resultCode, int requestCode, Intent data) {
		// CropResultTask receives requestCode before resultCode, the reverse of this method's
		// parameter order.
		handler.post(new CropResultTask(this, requestCode, resultCode, data));
	}

}
