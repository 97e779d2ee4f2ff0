/*
 * Bitmap helpers for scaling, cropping, rotating and encoding images, mostly for upload and draft
 * storage. compressForUpLoading picks a target box and JPEG quality from a quality label, then
 * scales through zoomBitmap, which sizes by getScale from the longer side. fitBitmap and
 * cropBitmap delegate to ScalingUtilities and recycle their input, so callers must not draw the
 * passed bitmap afterwards. The byte-array methods encode to PNG or JPEG in memory; the draft
 * variant also writes the JPEG to the path DraftManager supplies.
 */
package com.cylara.guanjia.base;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.Log;

import com.cylara.guanjia.setting.util.ScalingUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicManager {
	private static final String TAG = "adapter";
	
	/**
	 * Callback for when a draft picture has finished loading; nothing in this class invokes it.
	 */
	public interface IDraftPicCallback {
		void onDraftPicLoaded();
	}
	
	/**
	 * @Description:压缩图片(分辨率+质量)
	 * @param bm
	 * @return
	 */
	public static byte[] compressForUpLoading(Bitmap bm,String picQuality){
		// A null bitmap yields an empty array, while picQuality must be non-null because equals is
		// called on it. For "中" with a 1600x1200 image, the 800x600 threshold is reached and
		// getScale gives 800/1600 = 0.5, so an 800x600 JPEG at quality 70 is written.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (null != bm) {

	        if(picQuality.equals("中")){
	            Bitmap zoomImage = null;	            
	            if(bm.getWidth() >= 800 || bm.getHeight() >= 600)
	            	zoomImage = zoomBitmap(bm, 800, 600);
	            else 
	            	zoomImage = bm;
	        	zoomImage.compress(Bitmap.CompressFormat.JPEG, 70, baos);

	        }else if(picQuality.equals("低")){
	            Bitmap zoomImage = null;	            
	            // The "低" branch tests the same 800x600 threshold but scales toward 480x360. So a
	            // 700x500 image is encoded unscaled at quality 60, while an 800x400 one shrinks by
	            // 480/800 = 0.6 to 480x240.
	            if(bm.getWidth() >= 800 || bm.getHeight() >= 600)
	            	zoomImage = zoomBitmap(bm, 480, 360);
	            else 
	            	zoomImage = bm;
	        	zoomImage.compress(Bitmap.CompressFormat.JPEG, 60, baos);
	        }else{
	            Bitmap zoomImage = null;	            
	            // Any other label lands here, with threshold and target both 1280x960 and quality
	            // 90.
	            if(bm.getWidth() >= 1280 || bm.getHeight() >= 960)
	            	zoomImage = zoomBitmap(bm, 1280, 960);
	            else 
	            	zoomImage = bm;
	        	zoomImage.compress(Bitmap.CompressFormat.JPEG, 90, baos);

	    	}
		}
		return baos.toByteArray();
	}

	// 按比例缩放图片，失败时返回原图
	public static Bitmap zoomBitmap(Bitmap bmOrig,int width,int height){ 
		// Starts as the original so a throwing createBitmap returns bmOrig itself. Only the longer
		// side is matched to the box and the other side is not checked: a 1000x1000 image aimed at
		// 800x600 becomes 800x800.
		Bitmap bmp = bmOrig; 
	    int ow = bmOrig.getWidth(); 
	    int oh = bmOrig.getHeight(); 

	    float scale = getScale(ow, oh, width, height); 
	    Matrix matrix = new Matrix(); 
	    matrix.postScale(scale, scale); 
	    try {
			bmp = Bitmap.createBitmap(bmOrig, 0, 0, ow, oh, matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return bmp; 
	}
	/**
	 * Desc	按FIT方式缩放图片为指定大小，并回收原图
	 * @param unscaledBitmap
	 * @param mDstWidth
	 * @param mDstHeight
	 * @return 
	 * Bitmap 
	 */
	public static Bitmap fitBitmap(Bitmap unscaledBitmap, int mDstWidth, int mDstHeight) {
		// Scales with ScalingUtilities' FIT logic and then recycles the input, so only the
		// returned bitmap stays usable.
		long mStartingTimeMillis = SystemClock.uptimeMillis();
		Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(
				unscaledBitmap, mDstWidth, mDstHeight,
				ScalingUtilities.ScalingLogic.FIT);
		unscaledBitmap.recycle();

		long mEndingTimeMillis = SystemClock.uptimeMillis();

		int sizeKb = (unscaledBitmap.getRowBytes() * unscaledBitmap.getHeight()) / 1024;
		
		return scaledBitmap;
	}

	/**
	 * Desc	按CROP方式剪裁图片为指定大小，并回收原图
	 * @param unscaledBitmap
	 * @param mDstWidth
	 * @param mDstHeight
	 * @return 
	 * Bitmap 
	 */
	public static Bitmap cropBitmap(Bitmap unscaledBitmap, int mDstWidth, int mDstHeight) {
		// Same as fitBitmap but with CROP logic, and again the input bitmap is recycled.
		long mStartingTimeMillis = SystemClock.uptimeMillis();
		Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(
				unscaledBitmap, mDstWidth, mDstHeight,
				ScalingUtilities.ScalingLogic.CROP);
		unscaledBitmap.recycle();

		long mEndingTimeMillis = SystemClock.uptimeMillis();

		int sizeKb = (unscaledBitmap.getRowBytes() * unscaledBitmap.getHeight()) / 1024;
		
		return scaledBitmap;
	}

	// 缩放图片
	public static Bitmap zoombitmap(Bitmap mBitmap,int width){
 		// Scales both axes by width over original width, keeping aspect ratio; 1080x720 to width
 		// 540 gives 0.5 and 540x360. Returns null for a null input or when createBitmap runs out
 		// of memory, so callers must null-check.
 		Bitmap resizeBitmap = null;
		if(mBitmap!=null){
			float scalewidth=(float)width/mBitmap.getWidth();// 计算缩放比例
			float a=(float)width/mBitmap.getWidth();// 计算缩放比例

			Log.i(TAG,"1scalewidth="+scalewidth+"width="+width+"mBitmap.getWidth="+mBitmap.getWidth()+"a="+a);
			Matrix m = new Matrix();
			m.postScale(scalewidth,scalewidth);// 长和宽放大缩小的比例
			try {
				resizeBitmap = Bitmap.createBitmap(mBitmap, 0, 0,mBitmap.getWidth(), mBitmap.getHeight(),m, true);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return resizeBitmap;
	}

	public static Bitmap ZoomAndRotateBitmap(Bitmap bmOrig, float scale,int degrees) { 
		// Scales first, then rotates about the origin, and createBitmap sizes the result to the
		// transformed bounds; a 200x100 image turned 90 degrees at scale 1 comes out 100x200. An
		// Exception leaves null, but an OutOfMemoryError is an Error and is not caught here.
		Bitmap bm = null; 
		int width = bmOrig.getWidth(); 
		int height = bmOrig.getHeight(); 
		Matrix matrix = new Matrix(); 
		matrix.postScale(scale, scale);  
		matrix.postRotate(degrees); 
		try {
			bm = Bitmap.createBitmap(bmOrig, 0, 0, width, height, matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * 对压缩后的图片截成正方形
	 * @param bmpOrg
	 * @param scale
	 * @param degrees
	 * @return
	 */
	public static Bitmap ZoomAndCropBitmap(Bitmap bmpOrg, float scale,int degrees) {
		// Keeps the top-left square whose side is the shorter edge, then scales and rotates it. A
		// 400x300 image keeps the region (0,0)-(300,300).
		int width = bmpOrg.getWidth(); 
		int height = bmpOrg.getHeight(); 
  
        if (width > height) {  
            width = height;  
        } else { 
            height = width;  
        }
		Matrix matrix = new Matrix(); 
		matrix.postScale(scale, scale);  
		matrix.postRotate(degrees);
		  
		// 切成正方形，宽高相等取短的边  
		return Bitmap.createBitmap(bmpOrg, 0, 0, width,height, matrix, true);
	}

	/**
	 * Divides the new side by the matching old longer side, using the width pair when the sides
	 * are equal. For 600x1200 aimed at 800x600, height is used: 600/1200 = 0.5.
	 */
	public static float getScale(int oldW,int oldH,int newW,int newH){
		float scale;
		float oldWf = (float) oldW;
		float oldHf = (float) oldH;
		if (oldW >= oldH) {
			scale = (float) newW / oldWf;
		}else {
			scale = (float) newH / oldHf;
		}
		return scale;
	}
	/**
	 * @Description:将bitmap转换成Byte
	 * @param bm
	 * @return
	 */
	public static byte[] bitmapToByteArray(Bitmap bm){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the encoder ignores the quality argument of 100.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	/**
	 * @Description:将bitmap转换成Byte
	 * @param bm
	 * @return
	 */
	public static byte[] bitmapToByteArrayAndCompress(Bitmap bm){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encodes as lossy JPEG at quality 85, giving smaller output than the PNG form.
		bm.compress(Bitmap.CompressFormat.JPEG, 85, baos);
		return baos.toByteArray();
	}
	
	public static byte[] bitmapToByteArrayAndDraft(Bitmap bm) throws FileNotFoundException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The file is opened before encoding, so a path that cannot be opened throws
		// FileNotFoundException and no bytes are produced.
		FileOutputStream os = new FileOutputStream(new File(DraftManager.getNameOfDraftPicWithPath()));
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		try {
			 // A write failure is only logged, and the caller still receives the encoded bytes
			 // although the draft file may be incomplete. The stream is closed in finally either
			 // way.
			 os.write(baos.toByteArray());

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			MyUtils.closeQuietly(os);
		}
		return baos.toByteArray();
	}
}
