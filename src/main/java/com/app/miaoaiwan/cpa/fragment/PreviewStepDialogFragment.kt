/*
 * Full-screen dialog that pages through a list of CpaDetailBean.Step in a ViewPager and keeps a
 * "current/total" counter. newInstance packs the start index, steps, icon, status and package name
 * into the arguments. onViewCreated reads them and, when that package is installed, shows a
 * rotating app-icon entrance that asks CpaDetailActivity to launch the app. onActivityCreated runs
 * after onViewCreated, so initData can attach the adapter once mImagePaths is set. Tapping a page
 * or the entrance dismisses the dialog.
 */
package com.app.miaoaiwan.cpa.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.adapter.PreviewStepAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.isApkInstalled
import kotlinx.android.synthetic.main.fragment_preview_step_dialog.*
import java.io.Serializable

class PreviewStepDialogFragment : DialogFragment() {
    /**
     * Zero-based page index; the counter shows it plus one, so index 2 of 5 steps reads "3/5".
     */
    private var mCurrentIndex = 0
    private lateinit var mImagePaths: List<CpaDetailBean.Step>
    /**
     * Lazy, so the adapter is built on first use in initData, after onViewCreated has assigned
     * mImagePaths.
     */
    private val mPreviewImageAdapter by lazy {
        PreviewStepAdapter(requireContext(), mImagePaths)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.full_dialog_fragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            mCurrentIndex = getInt(CURRENT_INDEX, 0)
            getInt(SUB_STATUS, 0)
            val appIcon = getString(APP_ICON, "")
            val packageName = getString(PACKAGE_NAME, "")
            // Casts back the Serializable stored by newInstance, so the arguments must contain
            // this list.
            mImagePaths = getSerializable(IMAGE_LIST) as List<CpaDetailBean.Step>
            context?.let {
                // The entrance is shown only when the target package is installed; otherwise it is
                // hidden.
                if (PackageUtil.isApkInstalled(requireContext(), packageName)) {
                    ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            // Only a CpaDetailActivity host is asked to launch the app, but the
                            // dialog is dismissed either way.
                            if (context is CpaDetailActivity) {
                                (context as CpaDetailActivity).launchApp()
                            }
                            dismiss()
                        }
                    })
                    GlideUtil.loadCircle(requireContext(), appIcon, iv_des_pic)
                    rotateAnim(iv_des_pic)
                    tv_text_des.text = "打开试玩"
                    ll_entrance.visibility = View.VISIBLE
                } else {
                    ll_entrance.visibility = View.GONE
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the icon rotation started in rotateAnim so that it does not continue after the
        // view is gone.
        iv_des_pic.clearAnimation()
    }

    private fun rotateAnim(view: View?) {
        if (view == null)
            return
        // Clears any running animation first, so a repeated call restarts the rotation instead of
        // stacking another one.
        view.clearAnimation()
        val rotateAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.dialog_rotate)
        //linearInterpolator，简单来说是匀速的意思
        val linearInterpolator = LinearInterpolator()
        rotateAnimation.interpolator = linearInterpolator
        view.startAnimation(rotateAnimation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_preview_step_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    private fun initData() {
        tv_page.text = "${mCurrentIndex + 1}/${mImagePaths.size}"
        vp_preview.adapter = mPreviewImageAdapter
        // Keeps mCurrentIndex and the counter in step with swipes.
        vp_preview.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                tv_page.text = "${mCurrentIndex + 1}/${mImagePaths.size}"
            }
        })
        mPreviewImageAdapter.onItemClickListener = object : PreviewStepAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                dismiss()
            }
        }
        // Set after the adapter is attached, so the pager has pages and opens on the requested
        // step.
        vp_preview.currentItem = mCurrentIndex
    }

    /**
     * Uses the host's fragment manager under the tag "preview_dialog". If the context matches
     * neither type, nothing is shown.
     */
    fun show(context: Context) {
        var fragmentManager: FragmentManager? = null
        if (context is Fragment) {
            fragmentManager = (context as Fragment).parentFragmentManager
        }
        if (context is AppCompatActivity) {
            fragmentManager = (context as AppCompatActivity).supportFragmentManager
        }
        fragmentManager?.let { show(it, "preview_dialog") }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onViewCreated; both sides must use the same
         * constant for each value.
         */
        private const val CURRENT_INDEX = "CURRENT_INDEX"
        private const val IMAGE_LIST = "IMAGE_LIST"
        private const val SUB_STATUS = "STATUS"
        private const val APP_ICON = "APP_ICON"
        private const val PACKAGE_NAME = "package_name"

        @JvmStatic
        fun newInstance(
            currentIndex: Int,
            imageList: List<CpaDetailBean.Step>,
            appIcon: String,
            subStatus: Int,
            packageName: String
        ): PreviewStepDialogFragment {
            val previewImageFragment = PreviewStepDialogFragment()
            val bundle = Bundle()
            bundle.putInt(CURRENT_INDEX, currentIndex)
            bundle.putString(APP_ICON, appIcon)
            bundle.putInt(SUB_STATUS, subStatus)
            bundle.putString(PACKAGE_NAME, packageName)
            // The list must be a Serializable implementation at runtime, such as ArrayList, or
            // this cast throws.
            bundle.putSerializable(IMAGE_LIST, imageList as Serializable)
            previewImageFragment.arguments = bundle
            return previewImageFragment
        }

    }
}
