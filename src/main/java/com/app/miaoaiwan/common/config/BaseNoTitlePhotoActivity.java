/*
 * Lets a screen take a photo or pick images and hands the results to takeSuccess. The TakePhoto
 * object starts the camera or a gallery picker, recording the target file, the crop flag and the
 * limit; these fields are saved and restored with the instance state, so a result can still be
 * matched after the activity is recreated. onActivityResult gathers the returned Uris, copies
 * gallery images into the cache directory, scales each one down and writes it again as a JPEG, and
 * finally calls takeSuccess, takeFail or takeCancel, which subclasses override.
 */
package com.app.miaoaiwan.common.config;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.obsarix.common_sdk.takephoto.app.TakePhoto;
import cn.obsarix.common_sdk.takephoto.model.CropOptions;
import cn.obsarix.common_sdk.takephoto.model.TImage;
import cn.obsarix.common_sdk.takephoto.model.TResult;

/**
 * 可拍照、选相册的无标题页面基类：选中的图片复制到缓存并压缩，结果以 TResult 交给 takeSuccess
 */
public abstract class BaseNoTitlePhotoActivity extends BaseMvpNoTitleActivity {

    /**
     * onActivityResult handles only these two request codes, so subclasses can use any other code
     * for their own results.
     */
    private static final int REQUEST_CAPTURE = 0x501;
    private static final int REQUEST_GALLERY = 0x502;
    // 压缩后的最长边
    private static final int MAX_SIDE = 1280;

    /**
     * The file the camera app writes into, read back when the capture result arrives.
     */
    private File mCaptureFile;
    /**
     * Decides in compress whether the image is cut to a centred square.
     */
    private boolean mCrop;
    /**
     * Caps how many gallery items are taken from one result.
     */
    private int mLimit = 1;

    /**
     * 拍照/选图的入口，交给 TakePhotoDialog 使用；带裁剪的两种取图把结果裁成居中的正方形（头像 1:1）
     */
    private final TakePhoto mTakePhoto = new TakePhoto() {
        @Override
        public void onPickFromCapture(Uri outPutUri) {
            pickFromCapture(outPutUri, false);
        }

        @Override
        public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
            pickFromCapture(outPutUri, true);
        }

        @Override
        public void onPickMultiple(int limit) {
            pickMultiple(limit, false);
        }

        @Override
        public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
            // The gallery-with-crop path picks a single image and ignores outPutUri and the crop
            // options; cropping happens later in compress.
            pickMultiple(1, true);
        }
    };

    public TakePhoto getTakePhoto() {
        return mTakePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onRestoreInstanceState reads these same keys and keeps the current values as defaults
        // when a key is absent.
        if (mCaptureFile != null) outState.putString("takephoto_capture", mCaptureFile.getAbsolutePath());
        outState.putBoolean("takephoto_crop", mCrop);
        outState.putInt("takephoto_limit", mLimit);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("takephoto_capture");
        if (path != null) mCaptureFile = new File(path);
        mCrop = savedInstanceState.getBoolean("takephoto_crop", mCrop);
        mLimit = savedInstanceState.getInt("takephoto_limit", mLimit);
    }

    /**
     * 拍照，照片写到 outPutUri 指向的文件（不是文件地址时写到缓存目录）
     */
    private void pickFromCapture(Uri outPutUri, boolean crop) {
        mCrop = crop;
        mLimit = 1;
        // A file: Uri is written in place; a null Uri or any other scheme falls back to a new file
        // in the cache directory.
        mCaptureFile = outPutUri != null && "file".equals(outPutUri.getScheme())
                ? new File(outPutUri.getPath()) : newImageFile("capture");
        // The camera app gets a content Uri from the FileProvider whose authority is the package
        // name plus ".fileProvider".
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mCaptureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Without these grants the camera app could not write into the provider Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForPick(intent, REQUEST_CAPTURE);
    }

    /**
     * 从相册选图，最多 limit 张
     */
    private void pickMultiple(int limit, boolean crop) {
        mCrop = crop;
        // A limit of 0 or less is treated as 1.
        mLimit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only when more than one image is allowed.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mLimit > 1);
        startForPick(intent, REQUEST_GALLERY);
    }

    private void startForPick(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Fails with a null result when no app can handle the intent.
            takeFail(null, "没有可用的相机或相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) return;
        // Any result other than RESULT_OK, including a back press in the picker, counts as a
        // cancel.
        if (resultCode != RESULT_OK) {
            takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            // The camera writes to mCaptureFile rather than returning a Uri in data.
            uris.add(Uri.fromFile(mCaptureFile));
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Extra selections are dropped: nine picked with mLimit 3 keeps the first three.
                for (int i = 0; i < clip.getItemCount() && uris.size() < mLimit; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                // Camera files already sit in the cache; gallery Uris are copied there first so
                // compress can decode them from a path.
                File original = requestCode == REQUEST_CAPTURE ? mCaptureFile : copyToCache(uri);
                images.add(new TImage(original.getAbsolutePath(), compress(original).getAbsolutePath()));
            }
        } catch (IOException e) {
            // The images finished before the failure are still passed in the result.
            takeFail(new TResult(images), "图片读取失败");
            return;
        }
        // An empty list, for example from a null data intent, is reported as a cancel.
        if (images.isEmpty()) {
            takeCancel();
        } else {
            takeSuccess(new TResult(images));
        }
    }

    private File newImageFile(String prefix) {
        File dir = new File(getCacheDir(), "takephoto");
        dir.mkdirs();
        // The nanoTime suffix gives each file its own name, so repeated picks do not overwrite one
        // another.
        return new File(dir, prefix + "_" + System.nanoTime() + ".jpg");
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = newImageFile("pick");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The output file has already been created when this is thrown.
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        }
        return file;
    }

    /**
     * 按 MAX_SIDE 缩小后以 JPEG 80 质量另存；无法解码时原样使用原图
     */
    private File compress(File original) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        // When decoding fails the original file is returned, so both paths in the TImage are the
        // same.
        if (bitmap == null) return original;
        if (mCrop) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Cuts the largest centred square: 2000x1500 gives side 1500, starting at x 250 and y
            // 0.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        File file = newImageFile("compress");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void takeSuccess(TResult result) {
    }

    /**
     * By default only shows msg as a short toast; result may be null.
     */
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void takeCancel() {
    }
}
