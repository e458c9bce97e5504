/*
 * Bottom-sheet picker that forwards the chosen action to a TakePhoto owned by the host.
 * setTakePhoto stores it with the crop and limit settings, onStart pins the window to the bottom
 * at full width, and onClick dismisses the dialog before starting the camera or gallery flow. The
 * cancel row only dismisses, since onClick has no branch for it.
 */
package com.app.miaoaiwan.common.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import cn.obsarix.common_sdk.takephoto.app.TakePhoto
import cn.obsarix.common_sdk.takephoto.model.CropOptions

import com.app.miaoaiwan.R

import java.io.File

/**
 * @des：选择图片底部弹框（拍照 / 相册 / 取消）。结果由宿主的 TakePhoto 交给 takeSuccess。
 */
class TakePhotoDialog : DialogFragment(), View.OnClickListener {

    /**
     * Null until setTakePhoto runs; while it is null, every row just closes the dialog.
     */
    private var mTakePhoto: TakePhoto? = null
    //是否裁剪（头像裁成正方形）
    private var mCrop = false
    //相册最多可选张数
    private var mLimit = 1

    /**
     * Must be called before show; the TakePhoto belongs to the host Activity, which receives the
     * picked images.
     */
    fun setTakePhoto(takePhoto: TakePhoto, crop: Boolean, limit: Int) {
        mTakePhoto = takePhoto
        mCrop = crop
        mLimit = limit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.custom_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_take_photo, container, false)
        view.findViewById<View>(R.id.tv_camera).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_album).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        return view
    }

    /**
     * The dialog window exists only from this point on, so the bottom gravity and full width are
     * applied here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onClick(v: View) {
        val takePhoto = mTakePhoto
        // The photo goes to a new file in the app's cache, so nothing needs a storage permission.
        val uri = Uri.fromFile(File(requireContext().externalCacheDir ?: requireContext().cacheDir,
            "${System.currentTimeMillis()}.jpg"))
        dismiss()
        when (v.id) {
            R.id.tv_camera -> if (mCrop) {
                takePhoto?.onPickFromCaptureWithCrop(uri, cropOptions())
            } else {
                takePhoto?.onPickFromCapture(uri)
            }
            // With cropping, one image is picked and cropped into uri. Without cropping, the
            // gallery allows up to mLimit images and uri is not used.
            R.id.tv_album -> if (mCrop) {
                takePhoto?.onPickFromGalleryWithCrop(uri, cropOptions())
            } else {
                takePhoto?.onPickMultiple(mLimit)
            }
        }
    }

    /**
     * Only a 1:1 aspect is fixed; the output size is left to CropOptions.
     */
    private fun cropOptions(): CropOptions = CropOptions.Builder().setAspectX(1).setAspectY(1).create()

    /**
     * Shown only from an AppCompatActivity; any other context shows nothing.
     */
    fun show(context: Context) {
        (context as? AppCompatActivity)?.let { show(it.supportFragmentManager, "take_photo_dialog") }
    }

    companion object {
        fun newInsatance(): TakePhotoDialog {
            return TakePhotoDialog()
        }
    }
}
